package com.obtaren.gdxengine.instance;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Adds to the entity the components of its @ComponentProvider fields, creating those still null,
 * then the results of its @ComponentProvider methods.
 */
public class ComponentInjector {

    public void process(Entity entity) {
        try {
            for (Field field : entity.getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(ComponentProvider.class)) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(entity) == null) {
                    field.set(entity, newComponent(field.getType(), entity));
                }
                entity.add((Component) field.get(entity));
            }
            for (Method method : entity.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(ComponentProvider.class)) {
                    method.setAccessible(true);
                    entity.add((Component) method.invoke(entity));
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a constructor taking the entity when the type has one, so a Transform knows its entity.
     */
    private Object newComponent(Class<?> type, Entity entity) throws ReflectiveOperationException {
        try {
            return type.getConstructor(Entity.class).newInstance(entity);
        } catch (NoSuchMethodException e) {
            return type.getConstructor().newInstance();
        }
    }
}
