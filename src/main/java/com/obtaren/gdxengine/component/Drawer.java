package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Component for entities that can draw themselves.
 */
public interface Drawer extends Component {
    /**
     * Implementers draw at the given position, origin and size with the batch passed in.
     */
    public void draw(Batch batch, float x, float y, float originX, float originY, float width, float height);
}
