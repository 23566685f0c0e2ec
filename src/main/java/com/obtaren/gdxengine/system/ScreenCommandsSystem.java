/*
 * Saves the current screen to storage, either on Ctrl+S or when a SAVE command event arrives on
 * the "screen.command" channel. Saving serializes the screen through ScreenLoader with its class
 * name and then hands the model back to ScreenLoader to store.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.input.ScreenCommandsInput;
import com.obtaren.gdxengine.screen.BaseScreen;
import com.obtaren.gdxengine.screen.ScreenLoader;
import com.obtaren.gdxengine.utils.Event;

public class ScreenCommandsSystem extends EntitySystem implements EventListener<ScreenCommandsInput.ScreenCommand> {

    private BaseScreen screen;

    public ScreenCommandsSystem(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(Event<ScreenCommandsInput.ScreenCommand> event) {
        // Other screen commands are ignored by this system.
        if (event.data == ScreenCommandsInput.ScreenCommand.SAVE)
            save();
    }

    @Override
    public void update(float deltaTime) {
        // Left Control must be held while S is newly pressed this frame, so keeping both keys down
        // saves only once.
        if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) &&
                Gdx.input.isKeyJustPressed(Input.Keys.S)) {
            save();
        }
    }

    private void save() {

        Gdx.app.log("ScreenCommandsSystem", "Saving screen");

        // The screen's fully qualified class name goes with the serialized model.
        ScreenModel model = ScreenLoader.get().serialize(screen, screen.getClass().getName());
        ScreenLoader.get().save(model);
    }

    @Override
    public String getEventType() {
        // Only events published under this exact type string reach onEvent.
        return "screen.command";
    }
}
