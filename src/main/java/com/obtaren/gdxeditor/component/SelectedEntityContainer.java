/*
 * Component that tracks the currently selected entity. Every setEntity call notifies observers,
 * including a call with null, and hasEntity reports whether a selection exists.
 */
package com.obtaren.gdxeditor.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.utils.Observable;

public class SelectedEntityContainer extends Observable implements Component {

    private Entity entity;

    public void setEntity(Entity value) {
        this.entity = value;
        notifyObservers();
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean hasEntity() {
        return entity != null;
    }

}
