/*
 * Wraps another selection listener and forwards each click and drag call to it unchanged, with the
 * same arguments.
 */
package com.obtaren.gdxeditor.input;

import com.badlogic.ashley.core.Entity;

public class WithSaverSelectionListener implements EntitySelectionListener {

    /**
     * The wrapped listener that receives every call; both methods dereference it, so it must not
     * be null.
     */
    private EntitySelectionListener entitySelectionListener;

    public WithSaverSelectionListener(EntitySelectionListener entitySelectionListener) {
        this.entitySelectionListener = entitySelectionListener;
    }

    @Override
    public void clicked(Entity entity) {
        entitySelectionListener.clicked(entity);
    }

    @Override
    public void dragged(Entity entity, float x, float y, float offsetX, float offsetY) {
        entitySelectionListener.dragged(entity, x, y, offsetX, offsetY);
    }

}
