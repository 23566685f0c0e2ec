/*
 * Checks how a transform hierarchy passes position, rotation and scale from parent to child, how
 * one move notifies every descendant, and how children are found, re-parented and detached.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class TransformTest {

    /**
     * A subclass so findChild by class can tell the wheel from the plain bolt.
     */
    static class Wheel extends Entity {
    }

    private static Transform transformOf(Entity entity) {
        Transform transform = new Transform(entity);
        entity.add(transform);
        return transform;
    }

    @Test
    void childrenTakeTheirParentsPositionRotationAndScale() {
        Entity car = new Entity();
        Entity wheel = new Wheel();
        Entity bolt = new Entity();
        Transform carTransform = transformOf(car);
        Transform wheelTransform = transformOf(wheel);
        Transform boltTransform = transformOf(bolt);
        // An array so the lambda can increment it.
        int[] moves = {0};
        wheelTransform.onPositionChange = () -> moves[0]++;

        carTransform.moveTo(10, 0);
        carTransform.setRotation(90);
        carTransform.setScale(new Vector2(3, 3));
        carTransform.addChild(wheel);
        wheelTransform.addChild(bolt);
        wheelTransform.moveTo(1, 0);
        wheelTransform.setRotation(-30);
        wheelTransform.setScale(new Vector2(2, 1));
        // Counters start at zero here so only the moveBy below is counted, which fires once on the
        // child and once on the grandchild.
        moves[0] = 0;
        int[] boltMoves = {0};
        boltTransform.onPositionChange = () -> boltMoves[0]++;
        carTransform.moveBy(0, 5);

        // The car ends at (10, 5); the wheel's offset (1, 0) is turned 90° to (0, 1) and added,
        // giving (10, 6), with the car's scale of 3 not applied to it. Rotations add, 90 - 30 =
        // 60, and scales multiply, 3·2 = 6 and 3·1 = 3.
        assertEquals(10, wheelTransform.getPosition().x, 1e-4);
        assertEquals(6, wheelTransform.getPosition().y, 1e-4);
        assertEquals(60, wheelTransform.getRotation(), 1e-4);
        assertEquals(6, wheelTransform.getScale().x, 1e-4);
        assertEquals(3, wheelTransform.getScale().y, 1e-4);
        assertEquals(1, moves[0]);
        assertEquals(1, boltMoves[0]);
        assertSame(wheel, carTransform.findChild(Wheel.class));
        // The wheel's only child is the bolt, a plain Entity, so no Wheel is found under it.
        assertNull(wheelTransform.findChild(Wheel.class));
        assertSame(car, boltTransform.getRootParent());
        assertSame(car, carTransform.getRootParent());

        Entity truck = new Entity();
        Transform truckTransform = transformOf(truck);
        // Re-parenting takes the wheel out of the car's children, and a null parent then detaches
        // it from the truck.
        wheelTransform.setParent(truck);
        assertNull(carTransform.findChild(Wheel.class));
        assertSame(wheel, truckTransform.findChild(Wheel.class));
        wheelTransform.setParent(null);
        assertNull(truckTransform.findChild(Wheel.class));
    }
}
