package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Component for entities that can draw themselves.
 */
public interface Drawer extends Component {
    /**
     * Implementers draw with the batch passed in, at the given position, scale and rotation, after
     * dt seconds since the last frame.
     */
    public void draw(Batch batch, float dt, float x, float y, float scaleX, float scaleY, float rotation);
}
