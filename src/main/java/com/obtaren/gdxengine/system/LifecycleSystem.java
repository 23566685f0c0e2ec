/*
 * Runs each Lifecycle's onCreate callback when its entity comes to match the Lifecycle family in
 * an engine that already holds this system. Removal does nothing.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.obtaren.gdxengine.component.Lifecycle;

/**
 * Runs onCreate of each entity with a Lifecycle when it joins the engine.
 */
public class LifecycleSystem extends EntitySystem {

    @Override
    public void addedToEngine(Engine engine) {
        engine.addEntityListener(Family.all(Lifecycle.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                // This also fires when a Lifecycle is added to an entity already in the engine.
                // The default no-op lets a Lifecycle without a callback pass through.
                entity.getComponent(Lifecycle.class).onCreate.run();
            }

            @Override
            public void entityRemoved(Entity entity) {
            }
        });
    }
}
