package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A component to hold a batch.
 */
public class BatchContainer implements Component {
    /**
     * Holds a reference only; this component neither creates nor disposes the batch.
     */
    public Batch batch;

    public BatchContainer(Batch batch) {
        this.batch = batch;
    }
}
