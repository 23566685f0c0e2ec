/*
 * Input processor that turns a key press into an Event named screen.command carrying a
 * ScreenCommand value, and hands it to the EventDispatcher.
 */
package com.obtaren.gdxengine.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.obtaren.gdxengine.screen.EventDispatcher;
import com.obtaren.gdxengine.utils.Event;

/**
 * Turns command keys into "screen.command" events: F5 saves the screen.
 */
public class ScreenCommandsInput extends InputAdapter {
    private EventDispatcher eventDispatcher;

    public ScreenCommandsInput(EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning true consumes F5, so later processors in a multiplexer never see it. Any other
        // key returns false and passes on.
        if (keycode == Input.Keys.F5) {
            Event<ScreenCommand> event = new Event<>();
            event.name = "screen.command";
            event.data = ScreenCommand.SAVE;
            eventDispatcher.dispatch(event);
            return true;
        }
        return false;
    }

    public enum ScreenCommand {
        SAVE
    }
}
