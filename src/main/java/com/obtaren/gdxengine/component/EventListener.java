/*
 * Receives events of the type named by getEventType, carrying data of type T.
 */
package com.obtaren.gdxengine.component;

import com.obtaren.gdxengine.utils.Event;

public interface EventListener<T> {
    public void onEvent(Event<T> event);

    public String getEventType();
}
