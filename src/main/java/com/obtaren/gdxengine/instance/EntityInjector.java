package com.obtaren.gdxengine.instance;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.ID;
import com.obtaren.gdxengine.component.annotations.Dependency;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * Fills fields marked with @Dependency from the registered entities, matched by the ID on their
 * class's @Dependency or by their ID component.
 */
public class EntityInjector {
    public final List<Entity> entities = new LinkedList<>();

    /**
     * Dependencies come from the registered entities alone, so the engine is not kept.
     */
    public EntityInjector(Engine engine) {
    }

    public void process(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            Dependency dependency = field.getAnnotation(Dependency.class);
            if (dependency == null) {
                continue;
            }
            Entity entity = find(dependency.ID());
            if (entity != null) {
                field.setAccessible(true);
                try {
                    field.set(object, entity);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private Entity find(String id) {
        for (Entity entity : entities) {
            Dependency dependency = entity.getClass().getAnnotation(Dependency.class);
            ID idComponent = entity.getComponent(ID.class);
            if ((dependency != null && dependency.ID().equals(id)) || (idComponent != null && idComponent.value.equals(id))) {
                return entity;
            }
        }
        return null;
    }
}
