/*
 * Component exposing update, which takes a time step, delta.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;

public interface Updater extends Component {
    public void update(float delta);
}
