/*
 * Gives each entity with EditableEntity and Transform components the input and drawing components
 * the editor needs. When added to an engine it registers an entity listener for that family. Each
 * matching entity that arrives then gets a fresh InputData and a TransformDrawer. Removal does
 * nothing, so those components stay on the entity.
 */
package com.obtaren.gdxeditor.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.component.InputData;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxeditor.entity.ShapeRendererEntity;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.Dependency;

public class TransformControllerSystem extends EntitySystem {

    @Dependency(ID = "shapeRenderer")
    private ShapeRendererEntity shapeRendererEntity;

    private Family family = Family.all(EditableEntity.class, Transform.class).get();

    @Override
    public void addedToEngine(Engine engine) {
        engine.addEntityListener(family, new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {
                entity.add(new InputData());
                // The drawer receives the shared ShapeRenderer from the injected
                // shapeRendererEntity and the entity itself. That field must be set by the time a
                // matching entity is added, or this line throws a NullPointerException.
                entity.add(new TransformDrawer(shapeRendererEntity.shapeRenderer, entity));
            }

            @Override
            public void entityRemoved(Entity entity) {
            }
        });
    }
}
