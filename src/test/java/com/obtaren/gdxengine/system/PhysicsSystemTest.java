/*
 * Checks PhysicsSystem in two ways. A real Box2D world with downward gravity checks the sync
 * between transforms and bodies: a root transform follows its falling body, and a child body
 * follows its transform. Moving a root transform must move its body without an update. A mocked
 * World instead counts step calls with a 1/60 time step, 6 velocity and 2 position iterations over
 * updates of varying length.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.obtaren.HeadlessGdx;
import com.obtaren.gdxengine.component.PhysicsBody;
import com.obtaren.gdxengine.component.Transform;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

class PhysicsSystemTest {

    /**
     * The PhysicsBody's Box2D body is read only after the entity has gone through an engine update
     * with the system.
     */
    private static Entity body(float x, float y) {
        Entity entity = new Entity();
        Transform transform = new Transform(entity);
        transform.moveTo(x, y);
        entity.add(transform);
        entity.add(new PhysicsBody());
        return entity;
    }

    @Test
    void rootTransformsFollowTheirBodiesAndChildBodiesFollowTheirTransforms() {
        HeadlessGdx.start();
        World world = new World(new Vector2(0, -10), true);
        Engine engine = new Engine();
        engine.addSystem(new PhysicsSystem(world));
        Entity root = body(0, 100);
        Entity child = body(0, 0);
        engine.addEntity(root);
        engine.addEntity(child);
        Transform rootTransform = root.getComponent(Transform.class);
        rootTransform.addChild(child);
        // The child's move to (50, 0) is relative to the root, so its body is expected at x 50 and
        // at the root's height.
        child.getComponent(Transform.class).moveTo(50, 0);

        engine.update(0.25f);
        // Gravity of -10 over a 0.25 s update must pull the root below 100, and its transform y
        // must match its body.
        assertTrue(rootTransform.getPosition().y < 100);
        assertEquals(rootTransform.getPosition().y, root.getComponent(PhysicsBody.class).body.getPosition().y, 1e-4);
        Vector2 childBody = child.getComponent(PhysicsBody.class).body.getPosition();
        assertEquals(50, childBody.x, 1e-4);
        assertEquals(rootTransform.getPosition().y, childBody.y, 1e-4);

        // No update runs between the move and the check, so moving the transform must move the
        // body at once.
        rootTransform.moveTo(-30, 100);
        assertEquals(-30, root.getComponent(PhysicsBody.class).body.getPosition().x, 1e-4);
    }

    @Test
    void theWorldStepsAtTheFixedTimeStep() {
        HeadlessGdx.start();
        World world = mock(World.class);
        Engine engine = new Engine();
        engine.addSystem(new PhysicsSystem(world));

        // The expected totals are none after the first 0.005 s, one after the second, and ten
        // after a further second. A one-second frame adds nine steps rather than sixty, so the
        // steps per update are expected to be bounded.
        engine.update(0.005f);
        verify(world, never()).step(1 / 60f, 6, 2);
        engine.update(0.005f);
        verify(world, times(1)).step(1 / 60f, 6, 2);
        engine.update(1f);
        verify(world, times(10)).step(1 / 60f, 6, 2);
    }
}
