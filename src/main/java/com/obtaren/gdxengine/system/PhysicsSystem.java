/*
 * Keeps Box2D bodies and entity Transforms in sync. A listener creates a body and fixture for each
 * entity that has a PhysicsBody and Transform. It stores the entity as user data on both and hooks
 * the transform's position-change callback so that moving the transform teleports the body.
 * Removal destroys the body and replaces the hook with a no-op. Each update steps the world in
 * fixed steps from a time accumulator and then syncs each entity. Child transforms push their pose
 * into the body, while root transforms copy the simulated body position.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.obtaren.gdxengine.component.PhysicsBody;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.PhysicsConfig;

public class PhysicsSystem extends IteratingSystem {

    private final ComponentMapper<PhysicsBody> pm = ComponentMapper.getFor(PhysicsBody.class);
    private final ComponentMapper<Transform> tm = ComponentMapper.getFor(Transform.class);

    private World world;

    private Vector2 parentPos;
    private Vector2 bodyPos;

    private PhysicsConfig physicsConfig = PhysicsConfig.get();
    /**
     * Time not yet used by a whole physics step, carried over between frames.
     */
    private float accumulator = 0;

    public PhysicsSystem(World world) {
        super(Family.all(PhysicsBody.class, Transform.class).get());

        this.world = world;

        parentPos = new Vector2();
        bodyPos = new Vector2();
    }

    @Override
    public void addedToEngine(Engine engine) {
        // The IteratingSystem base must register its own family here, or processEntity would never
        // run.
        super.addedToEngine(engine);

        engine.addEntityListener(Family.all(PhysicsBody.class, Transform.class).get(), new EntityListener() {
            @Override
            public void entityAdded(Entity entity) {

                Transform transform = tm.get(entity);

                PhysicsBody body = pm.get(entity);
                // Box2D reads the position from the definition only when the body is created, so
                // it must be set before createBody.
                body.bodyDef.position.set(transform.getPosition());
                body.body = world.createBody(body.bodyDef);
                body.fixture = body.body.createFixture(body.fixtureDef);

                // Entity as user data lets contact callbacks map bodies and fixtures back to their
                // entities.
                body.body.setUserData(entity);
                body.fixture.setUserData(entity);

                // transform and body wiring
                transform.onPositionChange = () -> {
                    try {
                        // Transform rotation is in degrees and Box2D expects radians, for example
                        // 90 becomes about 1.5708.
                        body.body.setTransform(transform.getPosition(), transform.getRotation() * MathUtils.degreesToRadians);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                };
            }

            @Override
            public void entityRemoved(Entity entity) {
                Transform transform = tm.get(entity);
                PhysicsBody body = pm.get(entity);

                world.destroyBody(body.body);
                body.body.setUserData(null);
                body.fixture.setUserData(null);
                body.body = null;

                // The no-op keeps later position changes from reaching the destroyed body.
                transform.onPositionChange = () -> {
                };
            }
        });
    }

    @Override
    public void update(float deltaTime) {
        // When processing is off, the system skips both world stepping and transform syncing.
        if (!checkProcessing()) return;

        // The frame time is doubled and then capped at 0.16 s. For example, a deltaTime of 0.016
        // adds 0.032. With a 1/60 step that runs one step and carries about 0.0153 into the next
        // frame.
        float frameTime = Math.min(deltaTime * 2, 0.16f);
        accumulator += frameTime;
        while (accumulator >= PhysicsConfig.get().getStepDt()) {
            world.step(physicsConfig.getStepDt(), physicsConfig.getVelocityIterations(), physicsConfig.getPositionIterations());
            accumulator -= PhysicsConfig.get().getStepDt();
        }

        // Syncing runs after stepping, so root transforms read the positions from this frame's
        // simulation.
        super.update(deltaTime);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        Transform transform = tm.get(entity);
        PhysicsBody body = pm.get(entity);

        Entity parentEnt = transform.getParent();
        if (parentEnt != null) {
            // child bodies follow their transform
            body.body.setTransform(transform.getPosition(), transform.getRotation() * MathUtils.degreesToRadians);
        } else {
            // root transforms follow the simulated body
            transform.forceMove(body.body.getPosition());
        }
    }
}
