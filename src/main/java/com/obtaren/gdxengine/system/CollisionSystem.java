/*
 * Receives Box2D contact callbacks for one world and forwards each begin and end to the registered
 * collision systems. Each fixture's user data is read as its Entity. For every listener the pair
 * is first tried in fixture order, then swapped. This way the listener always gets its entities in
 * the roles its canApplyA and canApplyB accept. A pair that fits neither way is skipped for that
 * listener.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;

import java.util.LinkedList;
import java.util.List;

/**
 * The world's contact listener. Hands each contact to the collision systems whose families accept
 * the pair, in either order.
 */
public class CollisionSystem extends EntitySystem implements ContactListener {
    private final List<AbstractCollisionSystem> listeners = new LinkedList<>();

    /**
     * Contacts carry their entities as fixture user data, so the engine is not kept.
     */
    public CollisionSystem(World world, Engine engine) {
        // A Box2D world holds a single contact listener, so this replaces any listener set before.
        // A later setContactListener elsewhere would cut this system off.
        world.setContactListener(this);
    }

    public void addListener(AbstractCollisionSystem listener) {
        listeners.add(listener);
    }

    @Override
    public void beginContact(Contact contact) {
        handleContact(contact, true);
    }

    @Override
    public void endContact(Contact contact) {
        handleContact(contact, false);
    }

    private void handleContact(Contact contact, boolean begin) {
        Entity entityA = (Entity) contact.getFixtureA().getUserData();
        Entity entityB = (Entity) contact.getFixtureB().getUserData();
        for (AbstractCollisionSystem listener : listeners) {
            Entity first = entityA;
            Entity second = entityB;
            // For example, a listener that takes players as A and walls as B gets (player, wall)
            // whether Box2D reports player-wall or wall-player. When both orders fit, the fixture
            // order wins.
            if (!listener.canApplyA(entityA) || !listener.canApplyB(entityB)) {
                if (!listener.canApplyA(entityB) || !listener.canApplyB(entityA)) {
                    continue;
                }
                first = entityB;
                second = entityA;
            }
            if (begin) {
                listener.handleContactBegin(first, second);
            } else {
                listener.handleContactEnd(first, second);
            }
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
