/*
 * Ties input processors to entity membership. When added to an engine, the system listens for the
 * InputProcessorContainer family. It adds each entity's processor to the multiplexer when the
 * entity arrives and removes it when the entity leaves.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.InputMultiplexer;
import com.obtaren.gdxengine.component.InputProcessorContainer;

/**
 * Keeps the processor of each entity with an InputProcessorContainer in the multiplexer while the
 * entity is in the engine.
 */
public class InputProcessingSystem extends EntitySystem {
    private InputMultiplexer inputMultiplexer;

    public InputProcessingSystem(InputMultiplexer inputMultiplexer) {
        this.inputMultiplexer = inputMultiplexer;
    }

    @Override
    public void addedToEngine(Engine engine) {
        // Only entities added after this call are seen, so the system has to join the engine
        // before the entities it serves.
        engine.addEntityListener(Family.all(InputProcessorContainer.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                // addProcessor appends, so processors get input in the order their entities
                // joined. An earlier processor that returns true hides the event from later ones.
                inputMultiplexer.addProcessor(entity.getComponent(InputProcessorContainer.class).getInputProcessor());
            }

            @Override
            public void entityRemoved(Entity entity) {
                inputMultiplexer.removeProcessor(entity.getComponent(InputProcessorContainer.class).getInputProcessor());
            }
        });
    }
}
