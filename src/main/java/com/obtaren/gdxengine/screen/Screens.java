/*
 * Keeps a name-to-screen registry in a HashMap. Adding an existing name replaces its screen, and
 * get returns null for unknown names. remove(Screen) drops only one entry holding that screen.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.gdx.Screen;

import java.util.HashMap;
import java.util.Map;

public class Screens {

    private Map<String, Screen> screenMap = new HashMap<>();

    public void add(String screenName, Screen screen) {
        screenMap.put(screenName, screen);
    }

    public Screen get(String screenName) {
        return screenMap.get(screenName);
    }

    public void remove(String screenName) {
        screenMap.remove(screenName);
    }

    public void remove(Screen screen) {
        screenMap.values().remove(screen);
    }
}
