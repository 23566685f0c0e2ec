/*
 * Debug entity that supplies an input-processor component for selecting entities in the world. The
 * provider passes this entity's engine field and an EntitySelectionListenerImpl to a
 * WorldEntitySelectionHandler. It chains that handler into a WorldInputProcessorAdapter that also
 * gets the main camera, and wraps the adapter in an InputProcessorContainer.
 */
package com.obtaren.gdxeditor.entity;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.obtaren.gdxeditor.input.EntitySelectionListenerImpl;
import com.obtaren.gdxeditor.input.WorldEntitySelectionHandler;
import com.obtaren.gdxeditor.input.WorldInputProcessorAdapter;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.InputProcessorContainer;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.entity.MainCamera;

@Debug
public class EntitySelector extends Entity {

    @Dependency(ID = "mainCamera")
    private MainCamera mainCamera;

    private Engine engine;

    @ComponentProvider
    private InputProcessorContainer inputProcessorContainer() {
        WorldEntitySelectionHandler worldEntitySelectionHandler = new WorldEntitySelectionHandler(engine, new EntitySelectionListenerImpl());
        // mainCamera must be injected before this provider runs, and its camera must be
        // orthographic or the cast throws.
        WorldInputProcessorAdapter worldInputProcessorAdapter = new WorldInputProcessorAdapter(worldEntitySelectionHandler, (OrthographicCamera) mainCamera.getComponent(Camera.class).getCamera());
        return new InputProcessorContainer(worldInputProcessorAdapter);
    }

}
