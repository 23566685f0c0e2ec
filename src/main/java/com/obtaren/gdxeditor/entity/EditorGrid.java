/*
 * Entity that supplies a transform and a grid drawer. The drawer is built from the injected main
 * camera and the shared ShapeRenderer.
 */
package com.obtaren.gdxeditor.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.entity.MainCamera;

public class EditorGrid extends Entity {

    @Dependency(ID = "mainCamera")
    private MainCamera mainCamera;

    @Dependency(ID = "shapeRenderer")
    private ShapeRendererEntity shapeRendererEntity;

    @ComponentProvider
    private Transform transform() {
        Transform transform = new Transform();
        // Gives this entity's transform a very high z value.
        transform.setZ(999999);
        return transform;
    }

    @ComponentProvider
    private EditorGridDrawer editorGridDrawer() {
        // Both dependencies must be injected before this runs. A camera that is not orthographic
        // makes the cast throw ClassCastException.
        OrthographicCamera camera = (OrthographicCamera) mainCamera.getComponent(Camera.class).getCamera();
        return new EditorGridDrawer(camera, shapeRendererEntity.shapeRenderer);
    }

}
