package com.obtaren.example;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.screen.SerializedBaseScreen;

/**
 * Built from the screen model saved under this class's name.
 */
public class ExampleScreen extends SerializedBaseScreen {

    public ExampleScreen(AssetManager manager, ScreenConfig screenConfig, Game game) {
        super(manager, screenConfig, game);
    }
}
