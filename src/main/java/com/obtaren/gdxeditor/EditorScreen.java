/*
 * Builds the editor's screen on BaseScreen. After the base constructor, the engine's
 * ScreenCommandsSystem is removed. configureEngine then creates the editor's helper entities
 * through Instance and adds five editor systems between them. The entities are made in two groups,
 * one before the systems and one after.
 */
package com.obtaren.gdxeditor;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxeditor.entity.EditorGrid;
import com.obtaren.gdxeditor.entity.EntityCreator;
import com.obtaren.gdxeditor.entity.EntitySelector;
import com.obtaren.gdxeditor.entity.ShapeRendererEntity;
import com.obtaren.gdxeditor.entity.project.ProjectEntity;
import com.obtaren.gdxeditor.system.EntityModelSyncSystem;
import com.obtaren.gdxeditor.system.ScreenSavingSystem;
import com.obtaren.gdxeditor.system.TransformControllerSystem;
import com.obtaren.gdxeditor.system.entity.EntityCreationSystem;
import com.obtaren.gdxeditor.system.entity.EntityRecreationSystem;
import com.obtaren.gdxeditor.ui.RootLayout;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.screen.BaseScreen;
import com.obtaren.gdxengine.system.ScreenCommandsSystem;

public class EditorScreen extends BaseScreen {

    public EditorScreen(AssetManager assetManager, ScreenConfig screenConfig, Game game) {
        super(assetManager, screenConfig, game);
        // The editor is not a game screen: Ctrl+S saves the selected screen model only.
        engine.removeSystem(engine.getSystem(ScreenCommandsSystem.class));
    }

    @Override
    protected void configureEngine() {
        // These three are created before any editor system is added, and EditorGrid,
        // EntitySelector and RootLayout only after all five. Keep that split when inserting new
        // entities or systems, since each call runs in sequence.
        Instance.get().create(ShapeRendererEntity.class);
        Instance.get().create(EntityCreator.class);
        Instance.get().create(ProjectEntity.class);

        addSystem(TransformControllerSystem.class);
        addSystem(EntityCreationSystem.class);
        addSystem(EntityRecreationSystem.class);
        addSystem(ScreenSavingSystem.class);
        addSystem(EntityModelSyncSystem.class);

        Instance.get().create(EditorGrid.class);
        Instance.get().create(EntitySelector.class);
        Instance.get().create(RootLayout.class);
    }
}
