package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;

/**
 * ID component for an entity
 */
public class ID implements Component {
    /**
     * Final, so an entity's ID is fixed once the component is made.
     */
    public final String value;

    public ID(String value) {
        this.value = value;
    }
}
