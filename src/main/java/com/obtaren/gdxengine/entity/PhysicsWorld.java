/*
 * Debug entity that carries the Box2D World under the dependency ID physicsWorld. The world stays
 * null until setWorld is called.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.physics.box2d.World;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;

@Debug
@Dependency(ID = "physicsWorld")
public class PhysicsWorld extends Entity {
    private World world;

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }
}
