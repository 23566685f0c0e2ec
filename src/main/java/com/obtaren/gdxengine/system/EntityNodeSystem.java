/*
 * Builds entity trees that are declared as data. When an entity with both Children and Transform
 * joins the engine, each EntityNode in its Children is turned into a real entity and attached
 * under that entity's Transform. Each node's own children are handled the same way, so the whole
 * declared tree is built depth-first. Removing the parent entity does nothing here.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.obtaren.gdxengine.component.Children;
import com.obtaren.gdxengine.component.EntityNode;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.instance.Instance;

public class EntityNodeSystem extends EntitySystem {

    @Override
    public void addedToEngine(Engine engine) {
        engine.addEntityListener(Family.all(Children.class, Transform.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                Children children = entity.getComponent(Children.class);
                // Each top-level node becomes a direct child of the added entity's transform, in
                // list order.
                for (EntityNode node : children.nodes) {
                    entity.getComponent(Transform.class).addChild(makeEntity(node));
                }
            }

            @Override
            public void entityRemoved(Entity entity) {

            }
        });
    }

    /**
     * Recursive: a child entity is fully built, with its own subtree, before it is attached. The
     * class created by Instance must carry a Transform.
     */
    private Entity makeEntity(EntityNode node) {
        Entity entity = Instance.get().create(node.entityClass);

        Transform transform = entity.getComponent(Transform.class);

        // With no transformModel, the entity keeps the transform it was created with.
        if (node.transformModel != null)
            transform.set(node.transformModel);

        for (EntityNode child : node.children) {
            Entity childEntity = makeEntity(child);
            transform.addChild(childEntity);
        }
        return entity;
    }
}
