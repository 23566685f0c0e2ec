/*
 * When shown, loads the saved model whose file name is the subclass's full class name and builds
 * its entities. If no model loads, it serializes the entities that exist at that moment and saves
 * them as the new model. This runs on every show, and ScreenLoader.init must be called first.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.config.ScreenConfig;

/**
 * Created from Serialized screens
 */
public abstract class SerializedBaseScreen extends BaseScreen {

    public SerializedBaseScreen(AssetManager manager, ScreenConfig screenConfig, Game game) {
        super(manager, screenConfig, game);

    }

    @Override
    protected void configureEngine() {
        load();
    }

    protected final void load() {
        // The class name is both the file name and the model name used when saving below, so
        // renaming or moving the subclass stops it from finding its saved file.
        ScreenModel screenModel = ScreenLoader.get().load(this.getClass().getName());
        System.out.println(screenModel);
        if(screenModel != null) {
            initializeWith(screenModel);
            System.out.println("Loaded screen model");
        }else {
            // Reached on the first run, and also when an existing file fails to load, in which
            // case that file is overwritten.
            screenModel = ScreenLoader.get().serialize(this, this.getClass().getName());
            ScreenLoader.get().save(screenModel);
            System.out.println("Created new screen model");

        }
    }
}
