/*
 * Checks BaseScreen through a minimal subclass. Rendering draws every Drawer and sprite in z order
 * at their transforms, with the render camera following MainCamera; entities bringing actors,
 * input processors and lifecycles join the stage, the input multiplexer and creation callbacks;
 * resize reaches camera viewports. Events go only to systems listening for their name, and a
 * collision system added to the screen hears begin and end contacts with each pair ordered by its
 * families. HeadlessGdx.start runs before each test so screens and textures can be built.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.obtaren.gdxengine.component.ActorContainer;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.component.InputProcessorContainer;
import com.obtaren.gdxengine.component.Lifecycle;
import com.obtaren.gdxengine.component.PhysicsBody;
import com.obtaren.gdxengine.system.AbstractCollisionSystem;
import com.obtaren.gdxengine.utils.Event;
import java.util.ArrayList;
import java.util.List;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obtaren.HeadlessGdx;
import com.obtaren.gdxengine.component.Drawer;
import com.obtaren.gdxengine.component.SpriteRenderer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.MainCamera;
import com.obtaren.gdxengine.instance.Instance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;

class BaseScreenTest {

    /**
     * Exposes configureEngine through a Runnable that a test assigns after construction and before
     * show, so setup code runs in the screen's own configure step.
     */
    static class TestScreen extends BaseScreen {
        /**
         * A no-op by default so tests that need no setup can build the screen.
         */
        Runnable configure = () -> {};

        TestScreen() {
            super(new AssetManager(), ScreenConfig.get(), null);
        }

        @Override
        protected void configureEngine() {
            configure.run();
        }
    }

    @BeforeEach
    void start() {
        HeadlessGdx.start();
    }

    /**
     * Builds an entity with a Transform at (x, y) and depth z plus the given drawer.
     */
    private static Entity entityAt(float x, float y, float z, Drawer drawer) {
        Entity entity = new Entity();
        Transform transform = new Transform();
        transform.moveTo(x, y);
        transform.setZ(z);
        entity.add(transform);
        entity.add(drawer);
        return entity;
    }

    @Test
    void renderingDrawsEveryDrawerInZOrderThroughTheMainCamera() {
        TestScreen screen = new TestScreen();
        Drawer front = mock(Drawer.class);
        Drawer back = mock(Drawer.class);
        Sprite sprite = new Sprite(new Texture(new Pixmap(2, 4, Pixmap.Format.RGBA8888)));
        screen.configure = () -> {
            // Front has z 5 and back z 1; back is added second, so the drawing order checked below
            // comes from z, not from insertion.
            screen.engine.addEntity(entityAt(1, 2, 5, front));
            Entity backEntity = entityAt(3, 4, 1, back);
            backEntity.getComponent(Transform.class).setRotation(30);
            screen.engine.addEntity(backEntity);
            // A 2 by 4 sprite placed at (6, 7).
            screen.engine.addEntity(entityAt(6, 7, 0, new SpriteRenderer(sprite)));
            // The main camera entity is moved to (10, 20); the checks below show the render camera
            // follows it.
            Instance.get().find(MainCamera.class).getComponent(Transform.class).moveTo(10, 20);
        };
        screen.show();
        screen.render(0.5f);

        InOrder order = inOrder(back, front);
        // Lower z draws first; after the batch come the frame delta 0.5, the position, scale 1 by
        // 1 and the 30° rotation.
        order.verify(back).draw(any(), eq(0.5f), eq(3f), eq(4f), eq(1f), eq(1f), eq(30f));
        order.verify(front).draw(any(), eq(0.5f), eq(1f), eq(2f), eq(1f), eq(1f), eq(0f));
        // The sprite is centred on its transform: 6 - 2/2 = 5 and 7 - 4/2 = 5.
        assertEquals(5f, sprite.getX());
        assertEquals(5f, sprite.getY());
        assertEquals(10f, screen.camera.position.x);
        assertEquals(20f, screen.camera.position.y);
    }

    @Test
    void actorsProcessorsAndLifecyclesJoinWithTheirEntity() {
        TestScreen screen = new TestScreen();
        Actor actor = new Actor();
        InputProcessor processor = new InputAdapter();
        Lifecycle lifecycle = new Lifecycle();
        boolean[] created = {false};
        lifecycle.onCreate = () -> created[0] = true;
        Entity entity = new Entity();
        entity.add(new ActorContainer(actor));
        entity.add(new InputProcessorContainer(processor));
        entity.add(lifecycle);

        // Adding the entity puts its actor on the stage, its processor in the multiplexer and runs
        // onCreate; removing it undoes the first two.
        screen.engine.addEntity(entity);
        assertSame(screen.getStage(), actor.getStage());
        assertTrue(screen.inputMultiplexer.getProcessors().contains(processor, true));
        assertTrue(created[0]);

        screen.engine.removeEntity(entity);
        assertNull(actor.getStage());
        assertFalse(screen.inputMultiplexer.getProcessors().contains(processor, true));

        // An actor put on the stage directly is also gone after dispose.
        screen.getStage().addActor(actor);
        screen.dispose();
        assertNull(actor.getStage());
    }

    @Test
    void resizeUpdatesEveryCameraViewport() {
        TestScreen screen = new TestScreen();
        // The main camera's viewport takes the new screen size.
        screen.resize(800, 600);
        Camera camera = Instance.get().find(MainCamera.class).getComponent(Camera.class);
        assertEquals(800, camera.getViewport().getScreenWidth());
        assertEquals(600, camera.getViewport().getScreenHeight());
    }

    /**
     * An EntitySystem that records the data of each event whose name matches its event type.
     */
    static class Listener extends EntitySystem implements EventListener<String> {
        final String type;
        final List<String> received = new ArrayList<>();

        Listener(String type) {
            this.type = type;
        }

        @Override
        public void onEvent(Event<String> event) {
            received.add(event.data);
        }

        @Override
        public String getEventType() {
            return type;
        }
    }

    @Test
    void eventDispatcherHandsAnEventToTheSystemsListeningForItsName() {
        TestScreen screen = new TestScreen();
        Listener saves = new Listener("save");
        // An anonymous subclass, so the two listeners have different classes; Ashley keeps one
        // system per class, and a second plain Listener would replace the first.
        Listener loads = new Listener("load") {};
        screen.addSystem(saves);
        screen.addSystem(loads);
        Event<String> event = new Event<>();
        event.name = "save";
        event.data = "level";

        // Only the "save" listener receives the event.
        screen.eventDispatcher.dispatch(event);
        assertEquals(List.of("level"), saves.received);
        assertEquals(List.of(), loads.received);
    }

    static class Red implements Component {
    }

    static class Blue implements Component {
    }

    /**
     * Pairs entities with a Red component against ones with Blue and records each begin and end
     * with the components' text.
     */
    static class Collisions extends AbstractCollisionSystem {
        final List<String> contacts = new ArrayList<>();

        Collisions() {
            super(Family.all(Red.class).get(), Family.all(Blue.class).get());
        }

        @Override
        public void handleContactBegin(Entity entityA, Entity entityB) {
            contacts.add("begin " + entityA.getComponent(Red.class) + " " + entityB.getComponent(Blue.class));
        }

        @Override
        public void handleContactEnd(Entity entityA, Entity entityB) {
            contacts.add("end " + entityA.getComponent(Red.class) + " " + entityB.getComponent(Blue.class));
        }
    }

    /**
     * A physics body with a Transform and a marker component so the system can tell which family
     * it belongs to.
     */
    private static Entity body(Component marker) {
        Entity entity = new Entity();
        entity.add(new Transform());
        entity.add(new PhysicsBody());
        entity.add(marker);
        return entity;
    }

    @Test
    void aCollisionSystemAddedToTheScreenHearsBeginAndEndContacts() {
        TestScreen screen = new TestScreen();
        Collisions collisions = new Collisions();
        screen.addSystem(collisions);
        Red red = new Red();
        Blue blue = new Blue();
        Entity blueBody = body(blue);
        screen.engine.addEntity(body(red));
        screen.engine.addEntity(blueBody);

        // The two bodies overlap where they start, so the first frame reports a begin.
        screen.render(0.1f);
        assertEquals(List.of("begin " + red + " " + blue), collisions.contacts);

        // Moving the blue body far away ends the contact on the next frame.
        blueBody.getComponent(Transform.class).moveTo(500, 500);
        screen.render(0.1f);
        assertEquals(List.of("begin " + red + " " + blue, "end " + red + " " + blue), collisions.contacts);
        // The screen keeps this system out of the engine's own system list.
        assertNull(screen.engine.getSystem(Collisions.class));
    }

    /**
     * Builds a contact whose fixtures carry the entities as user data, which is how the collision
     * system finds them.
     */
    private static Contact contact(Entity entityA, Entity entityB) {
        Contact contact = mock(Contact.class);
        Fixture fixtureA = mock(Fixture.class);
        Fixture fixtureB = mock(Fixture.class);
        when(fixtureA.getUserData()).thenReturn(entityA);
        when(fixtureB.getUserData()).thenReturn(entityB);
        when(contact.getFixtureA()).thenReturn(fixtureA);
        when(contact.getFixtureB()).thenReturn(fixtureB);
        return contact;
    }

    @Test
    void aContactPairIsHandedInTheOrderOfTheFamilies() {
        TestScreen screen = new TestScreen();
        Collisions collisions = new Collisions();
        screen.addSystem(collisions);
        Red red = new Red();
        Blue blue = new Blue();
        Entity redEntity = new Entity().add(red);
        Entity blueEntity = new Entity().add(blue);

        // Reported with blue as fixture A, yet the handler receives red first, as its families are
        // ordered.
        screen.collisionSystem.beginContact(contact(blueEntity, redEntity));
        // Two Blue entities match no Red, so this end is dropped and no end reaches the handler.
        screen.collisionSystem.endContact(contact(blueEntity, new Entity().add(new Blue())));
        assertEquals(List.of("begin " + red + " " + blue), collisions.contacts);
    }
}
