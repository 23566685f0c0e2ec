/*
 * Entity that delivers events synchronously to engine systems. setEngine must be called before
 * dispatch. Each system that implements EventListener and whose event type equals the event's name
 * gets onEvent, in the engine's system order.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.utils.Event;

/**
 * Hands an event to every system of the engine that listens for its name.
 */
@Debug
@Dependency(ID = "eventDispatcher")
public class EventDispatcher extends Entity {
    private Engine engine;

    public void setEngine(Engine engine) {
        this.engine = engine;
    }

    public void dispatch(Event event) {
        // Matching is by exact name, so an event that no system listens for is dropped.
        for (EntitySystem system : engine.getSystems()) {
            if (system instanceof EventListener && ((EventListener) system).getEventType().equals(event.name)) {
                ((EventListener) system).onEvent(event);
            }
        }
    }
}
