/*
 * Entity that supplies an input processor for panning and zooming the main camera. The @Dependency
 * field must be filled before the provider method runs, because the method reads the main camera's
 * Transform and Camera components and casts the camera to OrthographicCamera. The processor and
 * the camera entity then share that Transform.
 */
package com.obtaren.gdxengine.entity.camera;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.InputProcessorContainer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.entity.MainCamera;

@Debug
public class CameraController extends Entity {
    @Dependency(ID = "mainCamera")
    private MainCamera mainCamera;

    @ComponentProvider
    private InputProcessorContainer inputProcessorContainer() {
        Transform transform = mainCamera.getComponent(Transform.class);
        Camera camera = mainCamera.getComponent(Camera.class);
        return new InputProcessorContainer(new CameraInputProcessor((OrthographicCamera) camera.getCamera(), transform));
    }
}
