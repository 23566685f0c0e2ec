/*
 * Builds entities and systems by reflection, fills their fields, and adds them to or removes them
 * from the Ashley engine. One instance is stored statically by set and read by get, which returns
 * null until set is called. Entity creation follows a fixed order. The entity is constructed, its
 * Engine and Game fields are injected, @Dependency or ID-tagged entities are registered with the
 * entity injector, the injectors run, and the entity is added to the engine.
 */
package com.obtaren.gdxengine.instance;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxengine.component.EntityNode;
import com.obtaren.gdxengine.component.ID;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.utils.Consumer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;

public class Instance {
    private static Instance instance = null;

    private EntityInjector entityInjector;
    private ResourceInjector resourceInjector;
    private ComponentInjector componentInjector;
    private Game game;
    private Engine engine;

    public Instance(Engine engine, AssetManager assetManager, Game game) {
        this.game = game;
        this.engine = engine;
        entityInjector = new EntityInjector(engine);
        resourceInjector = new ResourceInjector(assetManager);
        componentInjector = new ComponentInjector();
    }

    public static void set(Instance newInstance) {
        instance = newInstance;
    }

    public static Instance get() {
        return instance;
    }

    /**
     * The injectors run in this fixed order, and the component step comes after resource and
     * entity fields are filled.
     */
    public void process(Entity entity) {
        resourceInjector.process(entity);
        entityInjector.process(entity);
        componentInjector.process(entity);
    }

    /**
     * Builds an entity tree depth-first. The parent is created and given its transform model, then
     * each child is created and added to the engine before it is attached. When the parent has no
     * Transform, its children are still created but are left unattached.
     */
    public Entity create(EntityNode entityNode) {
        Entity entity = Instance.get().create(entityNode.entityClass);
        Transform transform = entity.getComponent(Transform.class);
        if (transform != null) {
            transform.set(entityNode.transformModel);
        }
        for (EntityNode childNode : entityNode.children) {
            Entity child = create(childNode);
            if (transform != null) {
                transform.addChild(child);
            }
        }
        return entity;
    }

    /**
     * preAdd runs after every injection step but before engine.addEntity, so engine listeners
     * already see whatever the callback sets up.
     */
    public Entity create(Class<? extends Entity> clazz, Consumer<Entity> preAdd) {
        // newInstance needs an accessible no-argument constructor. On either caught exception the
        // stack trace is printed and null is returned, so callers must check for null.
        try {
            Entity entity = clazz.newInstance();
            injectEngine(entity);
            Dependency dependency = clazz.getAnnotation(Dependency.class);
            if (dependency != null) {
                Gdx.app.log("Injector", "registered new entity with ID: " + dependency.ID());
                entityInjector.entities.add(entity);
            }
            process(entity);
            preAdd.accept(entity);
            engine.addEntity(entity);
            return entity;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same steps as the preAdd variant, without the callback. The cast to T is
     * unchecked, so a wrong target type fails only at the caller's assignment.
     */
    public <T extends Entity> T create(Class<? extends Entity> clazz) {
        try {
            Entity entity = clazz.newInstance();
            injectEngine(entity);
            Dependency dependency = clazz.getAnnotation(Dependency.class);
            if (dependency != null) {
                Gdx.app.log("Injector", "registered new entity with ID: " + dependency.ID());
                entityInjector.entities.add(entity);
            }
            process(entity);
            engine.addEntity(entity);
            return (T)entity;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Entity create(Class<? extends Entity> clazz, String id) {
        try {
            Entity entity = clazz.newInstance();
            entity.add(new ID(id));
            entityInjector.entities.add(entity);
            injectEngine(entity);
            process(entity);
            engine.addEntity(entity);
            return entity;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Injects engine, game, resources and entity dependencies but not components. The system is
     * returned without being added to the engine, so the caller must add it.
     */
    public <T extends EntitySystem> T createSystem(Class<? extends T> clazz) {
        try {
            EntitySystem entitySystem = clazz.newInstance();
            injectEngine(entitySystem);
            resourceInjector.process(entitySystem);
            entityInjector.process(entitySystem);
            return (T) entitySystem;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only fields declared directly on the runtime class are scanned, not inherited ones. An
     * Engine field must have exactly the Engine type, while a Game field may be declared as Game
     * or any subclass of it.
     */
    private void injectEngine(Object entity) {
        Class<?> entityClass = entity.getClass();
        for (Field field : entityClass.getDeclaredFields()) {
            if (field.getType() == Engine.class) {
                field.setAccessible(true);
                try {
                    field.set(entity, engine);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            if (Game.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    field.set(entity, game);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first engine entity whose class is clazz or a subclass of it, in engine order,
     * or null when none match.
     */
    public <T> T find(Class<? extends T> clazz) {
        for (Entity entity : engine.getEntities()) {
            if (clazz.isAssignableFrom(entity.getClass())) {
                return (T) entity;
            }
        }
        return null;
    }

    public void remove(Entity entity) {
        Transform transform = entity.getComponent(Transform.class);
        if (transform != null) {
            // Children are removed depth-first before this entity is detached and its child list
            // cleared. A copy is walked, since each removed child leaves this list.
            for (Entity child : new ArrayList<>(transform.getChildren())) {
                remove(child);
            }
            transform.setParent(null);
            transform.removeChildren();
        }
        entityInjector.entities.remove(entity);
        engine.removeEntity(entity);
    }

    /**
     * Null entries are skipped, and each other entity is removed together with its Transform
     * children.
     */
    public void remove(Entity... entities) {
        for(Entity e: entities) {
            if(e != null) {
                remove(e);
            }
        }
    }

    public void remove(Collection<Entity> entities) {
        for(Entity e: entities) {
            if(e != null) {
                remove(e);
            }
        }
    }

    public void remove(Family family) {
        // The family's matches are copied to an array first, so the removal loop does not walk the
        // engine's view while entries leave it.
        ImmutableArray<Entity> entities = engine.getEntitiesFor(family);
        remove(entities.toArray(Entity.class));
    }

    public Engine getEngine() {
        return engine;
    }

    public void setEngine(Engine engine) {
        this.engine = engine;
    }
}
