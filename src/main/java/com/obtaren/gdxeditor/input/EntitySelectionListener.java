/*
 * Callbacks fired when a selectable world entity is clicked or dragged in world coordinates.
 */
package com.obtaren.gdxeditor.input;

import com.badlogic.ashley.core.Entity;

public interface EntitySelectionListener {

    void clicked(Entity entity);
    void dragged(Entity entity, float x, float y, float offsetX, float offsetY);

}
