/*
 * Applies selection input to entities: a click sets the selected flag on the entity's transform
 * drawer, and a drag moves its live transform and then copies that position into the editable
 * entity's model.
 */
package com.obtaren.gdxeditor.input;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxengine.component.Transform;

public class EntitySelectionListenerImpl implements EntitySelectionListener {

    @Override
    public void clicked(Entity entity) {
        TransformDrawer transformDrawer = entity.getComponent(TransformDrawer.class);
        transformDrawer.isSelected = true;
    }

    @Override
    public void dragged(Entity entity, float x, float y, float offsetX, float offsetY) {
        Transform transform = entity.getComponent(Transform.class);
        // Subtracting the grab offset keeps the grabbed point under the pointer: offset (2,-2)
        // dragged to (100,50) puts the position at (98,52).
        transform.moveTo(x - offsetX, y - offsetY);

        EditableEntity editableEntity = entity.getComponent(EditableEntity.class);
        editableEntity.entityModel.getTransform().setPosition(transform.getPosition());
    }

}
