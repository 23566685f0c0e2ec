/*
 * Starts the example game from the command line: main points ScreenLoader at the directory given
 * as the first argument, calls EntitiesLoader.get with the example package and opens a 1280x720
 * desktop window; create then loads VisUI and shows an ExampleScreen under the key "example".
 */
package com.obtaren.example;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.kotcrab.vis.ui.VisUI;
import com.obtaren.gdxengine.EngineGame;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.EntitiesLoader;
import com.obtaren.gdxengine.screen.ScreenLoader;

import java.io.File;

/**
 * The engine's example game: one saved screen of crates.
 */
public class ExampleGame extends EngineGame {

    /**
     * @param args directory the screen is saved in
     */
    public static void main(String[] args) {
        // args[0] must be present; run with no arguments, this line throws
        // ArrayIndexOutOfBoundsException before any window opens.
        ScreenLoader.init(new File(args[0]));
        EntitiesLoader.get("com.obtaren.example");

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Example");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new ExampleGame(), config);
    }

    @Override
    public void create() {
        VisUI.load();
        // The key given here is the one setScreen looks up on the next line.
        screens.add("example", new ExampleScreen(new AssetManager(), ScreenConfig.get(), this));
        setScreen("example");
    }
}
