/*
 * Keeps the project's screens keyed by name, plus the name of the main screen. add replaces any
 * screen already stored under that name, and remove ignores unknown names.
 */
package com.obtaren.gdxeditor.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProjectScreens implements Serializable {

    private String mainScreen;
    private Map<String, ScreenModel> screens;

    public ProjectScreens() {
        screens = new HashMap<>();
    }

    public String getMainScreen() {
        return mainScreen;
    }

    public void setMainScreen(String mainScreen) {
        this.mainScreen = mainScreen;
    }

    public void add(String name, ScreenModel screenModel){
        screens.put(name, screenModel);
    }

    public void remove(String name){
        screens.remove(name);
    }

    /**
     * The read-only view still reflects later add and remove calls, because it wraps the live map.
     */
    public Map<String, ScreenModel> getScreens() {
        return Collections.unmodifiableMap(screens);
    }
}
