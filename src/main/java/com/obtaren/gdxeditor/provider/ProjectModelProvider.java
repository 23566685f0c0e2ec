/*
 * Holds one ProjectModel for the whole editor in an eagerly created singleton. The model is built
 * once with null fields, and the getter returns that same object every time.
 */
package com.obtaren.gdxeditor.provider;

import com.obtaren.gdxeditor.model.ProjectModel;

/**
 * Provides project model singleton
 */
public class ProjectModelProvider {

    private static final ProjectModelProvider instance = new ProjectModelProvider();

    public static ProjectModelProvider getInstance() {
        return instance;
    }

    private ProjectModelProvider() {
    }

    private ProjectModel projectModel = new ProjectModel();

    public ProjectModel getProjectModel() {
        return projectModel;
    }

}
