package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;

/**
 * Component to keep track of entity width and height.  Also can be used to hold other
 * width and height values.
 */
public class Dimensions implements Component {
    /**
     * Plain values with no range check; both start at zero.
     */
    public float width;
    public float height;
}
