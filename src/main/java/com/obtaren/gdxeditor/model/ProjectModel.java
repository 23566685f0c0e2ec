/*
 * Serializable holder pairing a project's configuration with its screens; both start null until
 * set, and each setter simply replaces the stored reference.
 */
package com.obtaren.gdxeditor.model;

import com.obtaren.gdxeditor.config.ProjectConfig;

import java.io.Serializable;

public class ProjectModel implements Serializable {

    private ProjectConfig config;
    private ProjectScreens screens;

    public ProjectConfig getConfig() {
        return config;
    }

    public void setConfig(ProjectConfig config) {
        this.config = config;
    }

    public ProjectScreens getScreens() {
        return screens;
    }

    public void setScreens(ProjectScreens screens) {
        this.screens = screens;
    }
}
