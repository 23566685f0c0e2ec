/*
 * Keeps an entity's local position, offset, scale, rotation and depth, and links entities into a
 * parent and child tree through their Transform components. The getters for position, scale and
 * rotation build world values by walking up the parents, so every entity in the tree needs a
 * Transform. Movers and setters mark the object changed and run onPositionChange callbacks down
 * the subtree. The entity field must be set for the tree links to name the right entity.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

public class Transform extends Observable implements Component {
    /**
     * Runs when this transform's position or rotation changes, and also when an ancestor's does,
     * through updateChildrenPos.
     */
    public Runnable onPositionChange = () -> {};
    /**
     * Only the Entity constructors set this. setParent and addChild record this value in the other
     * transform's links.
     */
    private Entity entity;
    private Entity parent;
    private List<Entity> children = new LinkedList<>();
    private float z = 0;
    private Vector2 position = new Vector2(0, 0);
    private Vector2 offset = new Vector2(0, 0);
    private Vector2 scale = new Vector2(1, 1);
    private float rotation = 0;

    public Transform() {
    }

    public Transform(TransformModel transformModel) {
        // Shares the model's vectors rather than copying them, so in-place moves such as moveTo
        // also change the model.
        position = transformModel.position;
        offset = transformModel.offset;
        scale = transformModel.scale;
        rotation = transformModel.rotation;
        z = transformModel.z;
    }

    public Transform(Entity entity) {
        this.entity = entity;
    }

    public Transform(Entity entity, TransformModel transformModel) {
        this(transformModel);
        this.entity = entity;
    }

    public void set(TransformModel transformModel) {
        position = transformModel.position;
        offset = transformModel.offset;
        scale = transformModel.scale;
        rotation = transformModel.rotation;
        z = transformModel.z;
    }

    public Vector2 getPosition() {
        if (parent != null) {
            var t = parent.getComponent(Transform.class);
            // Rotates the local position by the parent's world rotation in degrees, then adds the
            // parent's world position. Example: a parent at (10, 0) rotated 90 turns local (1, 0)
            // into (0, 1), giving world (10, 1). A root returns its own stored vector, so changing
            // that result moves it without callbacks.
            var pos = new Vector2(position).rotate(t.getRotation());
            return new Vector2(t.getPosition()).add(pos);
        }
        return position;
    }

    public void setPosition(Vector2 position) {
        // Keeps the passed vector itself, unlike moveTo, which writes into the current one.
        this.position = position;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    public Vector2 getScale() {
        if (getParent() == null) {return scale;}
        var transform = getParent().getComponent(Transform.class);
        // Multiplies component by component up the chain: parent scale (2, 2) and local (0.5, 1)
        // give (1, 2). Position is not scaled.
        var computedScale = new Vector2(scale);
        computedScale.x *= transform.getScale().x;
        computedScale.y *= transform.getScale().y;

        return computedScale;
    }

    public void setScale(Vector2 scale) {
        this.scale = scale;
        setChanged();
        // Only the children's callbacks run, not this transform's own.
        updateChildrenPos();
    }

    public float getRotation() {
        if (parent != null) {
            var t = parent.getComponent(Transform.class);
            // The world rotation is the sum of the rotations from the root down.
            return t.getRotation() + rotation;
        }
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    public void moveTo(Vector2 position) {
        this.position.x = position.x;
        this.position.y = position.y;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    public void moveTo(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    public void moveBy(Vector2 position) {
        this.position.x += position.x;
        this.position.y += position.y;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    public void moveBy(float x, float y) {
        this.position.x += x;
        this.position.y += y;
        setChanged();
        onPositionChange.run();
        updateChildrenPos();
    }

    /**
     * Like moveTo, but skips this transform's own callback; the children's callbacks still run.
     */
    public void forceMove(float x, float y) {
        this.position.x = x;
        this.position.y = y;
        setChanged();
        updateChildrenPos();
    }

    public void forceMove(Vector2 pos) {
        this.position.x = pos.x;
        this.position.y = pos.y;
        setChanged();
        updateChildrenPos();
    }

    public float getZ() {
        return z;
    }

    /**
     * Set depth order
     *
     * @param z depth
     */
    public void setZ(float z) {
        // Depth changes run no callbacks.
        this.z = z;
        setChanged();
    }

    public Entity getParent() {
        return parent;
    }

    /**
     * Linking goes through the parent's addChild, which sets this.parent and the child list
     * together. The parent must have a Transform, and this transform must have been given its
     * entity. The previous parent drops this entity from its children.
     */
    public void setParent(Entity parent) {
        if (this.parent != null) {
            // Edits the old parent's list directly, so none of its callbacks run.
            this.parent.getComponent(Transform.class).children.remove(entity);
        }
        if (parent == null) {
            this.parent = null;
        } else {
            var transform = parent.getComponent(Transform.class);
            transform.addChild(entity);
        }
        setChanged();
    }

    public Entity getEntity() {
        return entity;
    }

    public void addChild(Entity child) {
        // Sets only the child's parent field. setParent, which calls this, is what drops the child
        // from an earlier parent's list.
        children.add(child);
        var transform = child.getComponent(Transform.class);
        transform.parent = this.entity;
        setChanged();
        // Runs this transform's callback and then every descendant's, the new child's included.
        onPositionChange.run();
        updateChildrenPos();
    }

    public void removeChild(Entity child) {
        // Sets no changed mark and runs no callbacks.
        children.remove(child);
        var transform = child.getComponent(Transform.class);
        transform.parent = null;
    }

    public void removeChildren() {
        // Iterates the read-only view and clears the list afterwards, so the list is not changed
        // while it is iterated.
        for (var e : getChildren()) {
            var transform = e.getComponent(Transform.class);
            transform.parent = null;
        }

        children.clear();
        setChanged();
    }

    public List<Entity> getChildren() {
        // This is a read-only view, so it reflects later additions and removals.
        return Collections.unmodifiableList(children);
    }

    public Vector2 getOffset() {
        return offset;
    }

    public void setOffset(Vector2 offset) {
        this.offset = offset;
        setChanged();
    }

    /**
     * Runs the callbacks of every child, grandchildren included.
     */
    private void updateChildrenPos() {
        // Depth first: each child's callback runs before its own children's.
        for (var child : children) {
            var transform = child.getComponent(Transform.class);
            transform.onPositionChange.run();
            transform.updateChildrenPos();
        }
    }

    public Entity findChild(Class<? extends Entity> childClass) {
        // Searches direct children only and returns the first whose class is childClass or a
        // subclass, or null if none matches.
        for(var entity : children) {
            if (childClass.isAssignableFrom(entity.getClass())) {
                return entity;
            }
        }

        return null;
    }

    public Entity getRootParent() {
        var parent = getParent();
        // A root returns its own entity, which is null if no entity was given.
        if (parent == null) {
            return entity;
        }

        var transform = parent.getComponent(Transform.class);
        return transform.getRootParent();
    }
}
