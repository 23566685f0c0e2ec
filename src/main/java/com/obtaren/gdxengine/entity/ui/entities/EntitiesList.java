/*
 * Keeps a VisTree that shows every entity with a Transform, nested by the Transform parent-child
 * links. lifecycle() builds the tree once and then registers an engine listener. The tree is then
 * fully rebuilt when such an entity is added or removed, or when an added entity's Transform
 * notifies its observers. The engine field must be set before lifecycle() is called, and
 * Instance.create fills fields of type Engine before it runs its injectors.
 */
package com.obtaren.gdxengine.entity.ui.entities;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.widget.VisTree;
import com.obtaren.gdxengine.component.Lifecycle;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.entity.EntityTreeNode;

import java.util.ArrayList;

@Debug
@Dependency(ID = "entitiesList")
public class EntitiesList extends Entity {
    private VisTree<EntityTreeNode, Actor> entitiesTree;
    public Engine engine;

    public EntitiesList() {
        entitiesTree = new VisTree<>();
    }

    @ComponentProvider
    public Lifecycle lifecycle() {
        Lifecycle lifecycle = new Lifecycle();
        updateEntitiesTree();
        // The family matches only entities that have a Transform, so entityAdded always finds one
        // to observe.
        engine.addEntityListener(Family.all(Transform.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                Transform transform = entity.getComponent(Transform.class);
                transform.addObserver((observable, o) -> updateEntitiesTree());
                updateEntitiesTree();
            }

            @Override
            public void entityRemoved(Entity entity) {
                updateEntitiesTree();
            }
        });

        return lifecycle;
    }

    public VisTree<EntityTreeNode, Actor> getActor() {
        return entitiesTree;
    }

    /**
     * Recurses through the Transform children. For root A with children B and C, and D under B,
     * the result is A{B{D}, C}.
     */
    private EntityTreeNode createNode(Entity entity) {
        EntityTreeNode entityTreeNode = new EntityTreeNode(entity);
        Transform transform = entity.getComponent(Transform.class);
        if (transform != null) {
            for (Entity child : transform.getChildren()) {
                EntityTreeNode childNode = createNode(child);
                entityTreeNode.add(childNode);
            }
        }
        return entityTreeNode;
    }

    /**
     * The tree is rebuilt from scratch on each call. Only parentless entities with a Transform
     * become roots, and createNode adds their descendants, so each child appears once, under its
     * parent.
     */
    private void updateEntitiesTree() {
        entitiesTree.clearChildren();
        ArrayList<Entity> entities = new ArrayList<>();
        for (Entity entity : engine.getEntities()) {
            Transform transform = entity.getComponent(Transform.class);
            if (transform != null) {
                if (transform.getParent() == null) {
                    entities.add(entity);
                }
            }
        }
        for (Entity entity : entities) {
            EntityTreeNode node = createNode(entity);
            entitiesTree.add(node);
        }
    }
}
