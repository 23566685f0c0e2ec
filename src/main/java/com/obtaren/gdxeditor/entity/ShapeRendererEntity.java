/*
 * Debug entity that exposes one ShapeRenderer, created with the entity, under dependency ID
 * shapeRenderer. EditorGrid obtains its renderer through that ID.
 */
package com.obtaren.gdxeditor.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;

@Debug
@Dependency(ID = "shapeRenderer")
public class ShapeRendererEntity extends Entity {

    public ShapeRenderer shapeRenderer = new ShapeRenderer();

}
