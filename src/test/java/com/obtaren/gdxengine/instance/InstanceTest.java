/*
 * Checks that Instance creates entities and systems by class and fills their fields: @Dependency
 * by ID from earlier created entities, @Resource from the AssetManager, loading only what is not
 * loaded yet, @ComponentProvider fields and methods as components, and Engine and Game fields by
 * type. It also checks removal of subtrees and whole families and three ways of building entity
 * trees. Instance.set makes this instance the global one that Transform and the systems reach
 * through Instance.get().
 */
package com.obtaren.gdxengine.instance;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxengine.component.Children;
import com.obtaren.gdxengine.component.Dimensions;
import com.obtaren.gdxengine.component.EntityNode;
import com.obtaren.gdxengine.component.Lifecycle;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.component.annotations.Resource;
import com.obtaren.gdxengine.system.EntityNodeSystem;
import com.obtaren.gdxengine.utils.HierarchyBuilder;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class InstanceTest {

    /**
     * The class-level ID registers each created Map under "map" for injection.
     */
    @Dependency(ID = "map")
    public static class Map extends Entity {
    }

    /**
     * Carries no ID of its own; the test creates it with the name "score", which is what Player's
     * "score" dependency finds.
     */
    public static class Score extends Entity {
    }

    public static class Player extends Entity {
        @Dependency(ID = "map")
        Map map;
        @Dependency(ID = "score")
        Entity score;
        /**
         * isLoaded is not stubbed for this key, so the mock answers false and create loads the
         * asset and waits for it.
         */
        @Resource(key = "intro.txt")
        String intro;
        /**
         * Stubbed as loaded, so the value is fetched by loaderType and not loaded again; the field
         * type only has to accept it.
         */
        @Resource(key = "notes", loaderType = StringBuilder.class)
        CharSequence notes;
        /**
         * Left null, so create supplies a Transform bound to this player.
         */
        @ComponentProvider
        Transform transform;
        /**
         * Already set, so this exact object is the component added.
         */
        @ComponentProvider
        Dimensions dimensions = new Dimensions();
        /**
         * No annotation, yet both are filled by type.
         */
        Engine engine;
        Game game;

        /**
         * A method provider: its return value is added as a component.
         */
        @ComponentProvider
        Lifecycle lifecycle() {
            return new Lifecycle();
        }
    }

    public static class Spawner extends EntitySystem {
        @Dependency(ID = "map")
        Map map;
        Engine engine;
    }

    public static class Node extends Entity {
        @ComponentProvider
        Transform transform;
    }

    private final Engine engine = new Engine();
    /**
     * Mocked so resource loading can be stubbed and verified without files.
     */
    private final AssetManager assets = mock(AssetManager.class);
    private final Game game = mock(Game.class);
    private final Instance instance = new Instance(engine, assets, game);

    @BeforeEach
    void setUp() {
        Gdx.app = mock(Application.class);
        Instance.set(instance);
        // Stubs are set before any create so the @Resource fields find them.
        when(assets.get("intro.txt", String.class)).thenReturn("welcome");
        when(assets.isLoaded("notes", StringBuilder.class)).thenReturn(true);
        when(assets.get("notes", StringBuilder.class)).thenReturn(new StringBuilder("notes"));
    }

    @Test
    void createInjectsDependenciesResourcesComponentsEngineAndGame() {
        Map map = instance.create(Map.class);
        Entity score = instance.create(Score.class, "score");
        Player player = instance.create(Player.class);

        assertSame(map, player.map);
        assertSame(score, player.score);
        assertEquals("welcome", player.intro);
        verify(assets).load("intro.txt", String.class);
        verify(assets).finishLoadingAsset("intro.txt");
        assertEquals("notes", player.notes.toString());
        verify(assets, never()).load("notes", StringBuilder.class);
        assertSame(player, player.getComponent(Transform.class).getEntity());
        assertSame(player.dimensions, player.getComponent(Dimensions.class));
        assertNotNull(player.getComponent(Lifecycle.class));
        assertSame(engine, player.engine);
        assertSame(game, player.game);
        assertSame(player, instance.find(Player.class));

        Spawner spawner = instance.createSystem(Spawner.class);
        assertSame(map, spawner.map);
        assertSame(engine, spawner.engine);

        // Removing the map also drops its "map" registration, so find returns null and a later
        // Player's map stays null.
        instance.remove(map);
        assertNull(instance.find(Map.class));
        assertNull(instance.<Player>create(Player.class).map);
    }

    @Test
    void removeTakesChildrenFirstAndAWholeFamily() {
        // Four nodes are created; the last three become children of the first below, in this
        // order.
        Node parent = instance.create(Node.class);
        Node child = instance.create(Node.class);
        Node second = instance.create(Node.class);
        Node third = instance.create(Node.class);
        parent.transform.addChild(child);
        parent.transform.addChild(second);
        parent.transform.addChild(third);
        instance.create(Player.class);

        instance.remove(third);
        // Removing one child leaves the others in their order.
        assertEquals(List.of(child, second), parent.transform.getChildren());
        // Removing the parent removes its remaining children as well and clears their parent,
        // leaving only the Player in the engine.
        instance.remove(parent);
        assertNull(instance.find(Node.class));
        assertNull(child.transform.getParent());
        assertEquals(1, engine.getEntities().size());

        // The Player has Dimensions, so removing that family empties the engine.
        instance.remove(Family.all(Dimensions.class).get());
        assertEquals(0, engine.getEntities().size());
    }

    @Test
    void entityTreesAreBuiltFromNodesChildrenAndHierarchies() {
        // Root at (1, 2) with a child offset (1, 0); the root is unrotated, so the child lands at
        // x 2.
        EntityNode tree = EntityNode.builder().className(Node.class).moveTo(1, 2)
                .children(EntityNode.builder().className(Node.class).moveTo(1, 0).build()).build();
        Node root = (Node) instance.create(tree);
        assertEquals(2, root.transform.getChildren().get(0).getComponent(Transform.class).getPosition().x);

        engine.addSystem(new EntityNodeSystem());
        Entity holder = new Entity();
        // The holder at (100, 100) carries the same tree as a Children component for
        // EntityNodeSystem to build.
        holder.add(new Transform(holder)).add(new Children(tree)).getComponent(Transform.class).moveTo(100, 100);
        engine.addEntity(holder);
        // Entities created while the engine notifies its listeners join on its next update.
        engine.update(0);
        // Five entities: the two from the earlier create(tree), the holder, and the new root and
        // child.
        assertEquals(5, engine.getEntities().size());
        Transform node = holder.getComponent(Transform.class).getChildren().get(0).getComponent(Transform.class);
        assertSame(holder, node.getParent());
        // The built root sits at 100 + 1 and its child at 100 + 1 + 1.
        assertEquals(101, node.getPosition().x);
        assertEquals(102, node.getChildren().get(0).getComponent(Transform.class).getPosition().x);

        // Two child calls give the root two Node children, and each child's parent is the built
        // root.
        Entity built = new HierarchyBuilder(Node.class).child(Node.class).child(Node.class).build();
        Transform transform = built.getComponent(Transform.class);
        assertEquals(2, transform.getChildren().size());
        assertSame(built, transform.findChild(Node.class).getComponent(Transform.class).getParent());
    }
}
