/*
 * Component holding an entity's shader program; the empty constructor leaves it null for later
 * assignment.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Shader implements Component {
    public ShaderProgram shaderProgram;

    public Shader() {
    }

    public Shader(ShaderProgram shaderProgram) {
        this.shaderProgram = shaderProgram;
    }
}
