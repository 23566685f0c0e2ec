package com.obtaren.gdxengine.component;

import com.badlogic.gdx.math.Vector2;
import com.obtaren.gdxengine.utils.Observable;

import java.io.Serializable;

/**
 * Holds serializable transform values that Transform and the EntityNode builder read and fill, and
 * each setter notifies observers. The fields are package-private, so code in this package that
 * writes them directly sends no notification.
 */
public class TransformModel extends Observable<TransformModel> implements Serializable {
    Vector2 position = new Vector2();
    Vector2 scale = new Vector2(1, 1);
    Vector2 offset = new Vector2();
    float rotation;
    float z;

    public TransformModel() {

    }

    /**
     * Takes the values relative to the parent, as Transform.set reads them back. For a root
     * transform, position, scale and offset are the same vector objects, not copies.
     */
    public TransformModel(Transform transform) {
        position = transform.getPosition();
        scale = transform.getScale();
        offset = transform.getOffset();
        rotation = transform.getRotation();
        z = transform.getZ();
        if (transform.getParent() != null) {
            // The getters include the parent's values and return new vectors, undone here.
            Transform parent = transform.getParent().getComponent(Transform.class);
            // Example: for a parent at (10, 0) rotated 90 and a child at world (10, 1),
            // subtracting gives (0, 1) and rotating by -90 gives local (1, 0).
            position.sub(parent.getPosition()).rotate(-parent.getRotation());
            // Parent scale (2, 2) turns world (1, 2) back into (0.5, 1); a zero parent scale
            // component gives an infinite value.
            scale.scl(1 / parent.getScale().x, 1 / parent.getScale().y);
            rotation -= parent.getRotation();
        }
    }

    public Vector2 getPosition() {
        return position;
    }

    public void setPosition(Vector2 position) {
        // Replaces the vector. setPosition(x, y) instead writes into the existing one, which a
        // Transform built from this model may share.
        this.position = position;
        notifyObservers(this);
    }

    public void setPosition(float x, float y) {
        this.position.set(x, y);
        notifyObservers(this);
    }

    public Vector2 getScale() {
        return scale;
    }

    public void setScale(Vector2 scale) {
        this.scale = scale;
        notifyObservers(this);
    }

    public Vector2 getOffset() {
        return offset;
    }

    public void setOffset(Vector2 offset) {
        this.offset = offset;
        notifyObservers(this);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        notifyObservers(this);
    }

    /**
     * Depth
     *
     * @return z
     */
    public float getZ() {
        return z;
    }

    public void setZ(float z) {
        this.z = z;
        notifyObservers(this);
    }
}
