/*
 * Turns an in-game debug overlay on and off. When enabled, it adds a command input processor to
 * the global input multiplexer, creates the editor entities through Instance and puts the HUD
 * actor on the stage. When disabled, it undoes those steps. The on/off state lives in the shared
 * DebugConfig. It is applied once when the system joins the engine and flipped by F9 during
 * update, so other readers of DebugConfig see the same state.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obtaren.gdxeditor.entity.EntitySelector;
import com.obtaren.gdxeditor.entity.ShapeRendererEntity;
import com.obtaren.gdxengine.config.DebugConfig;
import com.obtaren.gdxengine.entity.ComponentsList;
import com.obtaren.gdxengine.entity.HUD;
import com.obtaren.gdxengine.entity.camera.CameraController;
import com.obtaren.gdxengine.entity.ui.entities.EntitiesList;
import com.obtaren.gdxengine.instance.Instance;

public class DebugModeSystem extends EntitySystem {
    private Stage stage;
    private InputProcessor commandsInputProcessor;

    private EntitiesList entitiesList;
    private ComponentsList componentsList;
    private EntitySelector entitySelector;
    private HUD hud;

    private CameraController cameraController;

    private ShapeRendererEntity shapeRendererEntity;

    public DebugModeSystem(Stage stage, InputProcessor commandsInputProcessor) {
        this.stage = stage;
        this.commandsInputProcessor = commandsInputProcessor;
    }

    @Override
    public void addedToEngine(Engine engine) {

        // Attaching applies whatever state DebugConfig already holds, so a disabled config still
        // runs the teardown path.
        if (DebugConfig.get().isEnabled()) {
            create();
        } else {
            destroy();
        }
    }

    @Override
    public void update(float deltaTime) {
        // debug mode toggle key
        if (Gdx.input.isKeyJustPressed(Input.Keys.F9)) {

            // Flips the shared flag first and then applies the new value, so the config and the
            // created entities stay in step.
            DebugConfig.get().setEnabled(!DebugConfig.get().isEnabled());

            if (DebugConfig.get().isEnabled()) {
                create();
            } else {
                destroy();
            }

        }
    }

    private void create() {
        // The current input processor must be an InputMultiplexer, or this cast throws.
        InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
        multiplexer.addProcessor(commandsInputProcessor);

        entitiesList = Instance.get().create(EntitiesList.class);
        componentsList = Instance.get().create(ComponentsList.class);
        // The HUD injects the shape renderer, so it is created first.
        shapeRendererEntity = Instance.get().create(ShapeRendererEntity.class);
        hud = Instance.get().create(HUD.class);


        cameraController = Instance.get().create(CameraController.class);

        entitySelector = Instance.get().create(EntitySelector.class);

        // The HUD actor must be on the stage to be drawn and to get input; destroy removes it
        // again before releasing the HUD entity.
        stage.addActor(hud.actorContainer().getActor());
    }

    private void destroy() {
        InputMultiplexer multiplexer = (InputMultiplexer) Gdx.input.getInputProcessor();
        // The null check lets teardown run before any input processor has been set.
        if (multiplexer != null)
            multiplexer.removeProcessor(commandsInputProcessor);

        // hud stays null if create never ran, for example when debug was off at attach time.
        if (hud != null) {
            hud.actorContainer().getActor().remove();
            Instance.get().remove(hud);
        }
        Instance.get().remove(entitiesList, componentsList,
                cameraController,
                shapeRendererEntity, entitySelector);
    }
}
