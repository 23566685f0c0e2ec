/*
 * Gives static access to an EventDispatcher held in a field marked with @Dependency. create() must
 * run before get(): it builds the entity through Instance.get().create and keeps it. get() then
 * reads the field from the most recently created instance, and calling get() first throws a
 * NullPointerException.
 */
package com.obtaren.gdxeditor.provider;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.screen.EventDispatcher;

/**
 * Provides event dispatcher entity
 */
public class EventDispatcherProvider extends Entity {

    private static EventDispatcherProvider instance = null;

    @Dependency(ID = "eventDispatcher")
    private EventDispatcher eventDispatcher;

    public static EventDispatcherProvider create() {
        instance = Instance.get().create(EventDispatcherProvider.class);
        return instance;
    }

    public static EventDispatcher get() {
        return instance.eventDispatcher;
    }
}
