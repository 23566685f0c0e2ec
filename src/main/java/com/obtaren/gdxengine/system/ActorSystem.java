/*
 * Ties scene2d actors to entity membership. When added to an engine, the system registers a
 * listener for the ActorContainer family. That listener puts each matching entity's actor on the
 * stage and takes it off again when the entity leaves.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.obtaren.gdxengine.component.ActorContainer;

/**
 * Keeps the actor of each entity with an ActorContainer on the stage while the entity is in the
 * engine.
 */
public class ActorSystem extends EntitySystem {
    private Stage stage;

    public ActorSystem(Stage stage) {
        this.stage = stage;
    }

    @Override
    public void addedToEngine(Engine engine) {
        // The listener sees only entities that arrive after this point. The system must therefore
        // be in the engine before the entities whose actors should appear.
        engine.addEntityListener(Family.all(ActorContainer.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                stage.addActor(entity.getComponent(ActorContainer.class).getActor());
            }

            @Override
            public void entityRemoved(Entity entity) {
                // remove detaches the actor from whatever parent it has, so it can be staged again
                // if the entity returns.
                entity.getComponent(ActorContainer.class).getActor().remove();
            }
        });
    }
}
