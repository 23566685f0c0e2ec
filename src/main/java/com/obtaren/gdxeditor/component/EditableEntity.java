package com.obtaren.gdxeditor.component;

import com.badlogic.ashley.core.Component;
import com.obtaren.gdxeditor.model.EntityModel;

/**
 * Class for entities, which can be modified with editor
 */
public class EditableEntity implements Component {

    /**
     * Model this entity was built from; stays null when the no-arg constructor is used.
     */
    public EntityModel entityModel;

    public EditableEntity() {}

    public EditableEntity(EntityModel entityModel) {
        this.entityModel = entityModel;
    }

}
