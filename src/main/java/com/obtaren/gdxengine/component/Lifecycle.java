package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;

/**
 * onCreate runs once, when the entity joins the engine.
 */
public class Lifecycle implements Component {
    public Runnable onCreate = () -> {};
}
