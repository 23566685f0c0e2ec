/*
 * Game base that owns a registry of screens and can switch to a screen looked up there by name.
 */
package com.obtaren.gdxengine;

import com.badlogic.gdx.Game;
import com.obtaren.gdxengine.screen.Screens;

public abstract class EngineGame extends Game {
    protected final Screens screens = new Screens();

    public Screens getScreens() {
        return screens;
    }

    public void setScreen(String screen) {
        setScreen(screens.get(screen));
    }
}
