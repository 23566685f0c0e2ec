/*
 * Shared physics settings from one lazily created instance: gravity, a fixed step time, and the
 * solver's velocity and position iteration counts. The class has no setters.
 */
package com.obtaren.gdxengine.config;

import com.badlogic.gdx.math.Vector2;

public class PhysicsConfig {
    private static PhysicsConfig instance = null;

    /**
     * Points downward at 9.8 units per second squared. getGravity returns this vector itself, so
     * any change made through it reaches every reader.
     */
    private Vector2 gravity = new Vector2(0, -9.8f);
    private boolean drawDebug = false;
    /**
     * One step is 1/60 s, about 0.0167 s.
     */
    private float stepDt = 1 / 60f;
    private int velocityIterations = 6;
    private int positionIterations = 2;

    public static PhysicsConfig get() {
        if (instance == null) {
            instance = new PhysicsConfig();
        }

        return instance;
    }

    public Vector2 getGravity() {
        return gravity;
    }

    public boolean isDrawDebug() {
        return drawDebug;
    }

    public float getStepDt() {
        return stepDt;
    }

    public int getVelocityIterations() {
        return velocityIterations;
    }

    public int getPositionIterations() {
        return positionIterations;
    }
}
