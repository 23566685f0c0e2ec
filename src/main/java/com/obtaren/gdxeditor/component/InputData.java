/*
 * Component holding a reusable touch position vector for an entity.
 */
package com.obtaren.gdxeditor.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

public class InputData implements Component {

    public Vector2 touchPosition = new Vector2();

}
