package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.InputProcessor;

/**
 * An input processor that receives input while its entity is in the engine.
 */
public class InputProcessorContainer implements Component {
    private InputProcessor inputProcessor;

    public InputProcessorContainer(InputProcessor inputProcessor) {
        this.inputProcessor = inputProcessor;
    }

    public InputProcessor getInputProcessor() {
        return inputProcessor;
    }
}
