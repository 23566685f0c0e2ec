package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A camera and its viewport. With a Transform it is the main camera that Rendering follows.
 */
public class Camera implements Component {
    private com.badlogic.gdx.graphics.Camera camera;
    private Viewport viewport;

    public com.badlogic.gdx.graphics.Camera getCamera() {
        return camera;
    }

    public void setCamera(com.badlogic.gdx.graphics.Camera camera) {
        this.camera = camera;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }
}
