/*
 * Hit-tests world-space pointer input against entities that have a transform, a transform drawer
 * and an editable entity component. Touch down remembers the entity under the pointer and the
 * offset from its position to the pointer. Drags then go to the listener with that offset. Touch
 * up picks the entity under the pointer again, reports it as clicked and clears the selected flag
 * on every entity the pointer missed. Every handler returns false, so no event is consumed.
 */
package com.obtaren.gdxeditor.input;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.utils.Consumer;

public class WorldEntitySelectionHandler implements WorldInput {

    private Entity selectedEntity;
    private Vector2 touchOffset = new Vector2();
    private Engine engine;
    private Family selectableEntities = Family.all(Transform.class, TransformDrawer.class, EditableEntity.class).get();
    private EntitySelectionListener entitySelectionListener;

    public WorldEntitySelectionHandler(Engine engine, EntitySelectionListener entitySelectionListener) {
        this.engine = engine;
        this.entitySelectionListener = entitySelectionListener;
    }

    private static final ComponentMapper<Transform> tm = ComponentMapper.getFor(Transform.class);
    private static final ComponentMapper<TransformDrawer> tdm = ComponentMapper.getFor(TransformDrawer.class);

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        // Reset first, so that a press on empty space leaves nothing to drag.
        selectedEntity = null;
        // Where bounds overlap, the last hit in the engine's iteration order wins, because each
        // hit overwrites the previous one.
        onEveryMatchingEntity(entity -> {
            if (getEntityBounds(entity).contains(x, y)) {
                selectedEntity = entity;
                // Offset is the pointer minus the entity's position: a touch at (12,8) on an
                // entity at (10,10) stores (2,-2).
                touchOffset.set(x, y).sub(entity.getComponent(Transform.class).getPosition());
            }
        });

        return false;
    }

    @Override
    public boolean touchDragged(float x, float y, int pointer) {
        if (selectedEntity != null) {
            entitySelectionListener.dragged(selectedEntity, x, y, touchOffset.x, touchOffset.y);
        }
        return false;
    }

    @Override
    public boolean touchUp(float x, float y, int pointer) {
        selectedEntity = null;
        // Each overlapping entity under the pointer gets its own clicked call, so several entities
        // can be marked selected at once.
        onEveryMatchingEntity(entity -> {
            if (getEntityBounds(entity).contains(x, y)) {
                selectedEntity = entity;
                entitySelectionListener.clicked(entity);
            }
            else
                clearEntitySelection(entity);
        });

        return false;
    }

    @Override
    public boolean mouseMove(float x, float y) {
        return false;
    }

    private void onEveryMatchingEntity(Consumer<Entity> entityConsumer) {
        for (Entity entity : engine.getEntitiesFor(selectableEntities)) {
            entityConsumer.accept(entity);
        }
    }

    private void clearEntitiesSelection() {
        clearEntitySelection(selectedEntity);
    }

    private void clearEntitySelection(Entity entity) {
        if (entity != null) {
            TransformDrawer transformDrawer = entity.getComponent(TransformDrawer.class);
            transformDrawer.isSelected = false;
        }
    }

    /**
     * Builds a rectangle centred on the transform position: position (10,10) with drawer bounds
     * (4,6) gives a 4×6 rectangle starting at (8,7).
     */
    private Rectangle getEntityBounds(Entity entity) {
        Transform transform = tm.get(entity);
        TransformDrawer drawer = tdm.get(entity);

        Rectangle entityBounds = new Rectangle();
        entityBounds.x = transform.getPosition().x - (drawer.bounds.x / 2f);
        entityBounds.y = transform.getPosition().y - (drawer.bounds.y / 2f);
        entityBounds.width = drawer.bounds.x;
        entityBounds.height = drawer.bounds.y;

        return entityBounds;
    }

}
