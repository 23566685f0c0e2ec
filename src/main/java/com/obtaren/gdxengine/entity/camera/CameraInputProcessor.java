/*
 * Pans and zooms an orthographic camera while left Control is held. keyDown and keyUp track the
 * Control state, and touchDown records the pointer and camera positions. touchDragged moves the
 * shared Transform relative to those recorded positions and notifies its observers, and scrolled
 * changes the camera zoom. Every handler returns false, so no event is marked handled and each
 * still reaches any other processors.
 */
package com.obtaren.gdxengine.entity.camera;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.utils.ScreenUtils;

public class CameraInputProcessor implements InputProcessor {
    /**
     * touchStart and cameraStart hold the positions taken at touchDown, and delta is reused on
     * every drag event rather than allocated each time.
     */
    private Vector3 delta = new Vector3();
    private Vector3 cameraStart = new Vector3();
    private Vector3 touchStart = new Vector3();

    private boolean isControlButtonPressed;
    private Transform transform;
    private OrthographicCamera camera;

    public CameraInputProcessor(OrthographicCamera camera, Transform transform) {
        this.camera = camera;
        this.transform = transform;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.CONTROL_LEFT) {
            isControlButtonPressed = true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if (keycode == Input.Keys.CONTROL_LEFT) {
            isControlButtonPressed = false;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        touchStart.set(screenX, screenY, 0);
        // The start position comes from the Transform rather than the camera, because touchDragged
        // moves the Transform.
        cameraStart.set(transform.getPosition().x, transform.getPosition().y, 0);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (isControlButtonPressed) {
            // delta is the start position minus the current pointer position. A drag from screen x
            // 300 to 200 gives delta.x 100, so x = cameraStart.x + getWorldX(100). The offset is
            // always measured from the touchDown position, never from the previous drag event.
            delta.set(touchStart).sub(screenX, screenY, 0);
            float x = cameraStart.x + ScreenUtils.getWorldX(delta.x);
            float y = cameraStart.y - (ScreenConfig.get().worldHeight - ScreenUtils.getWorldY(delta.y));
            transform.moveTo(x, y);
            transform.notifyObservers();
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        if(isControlButtonPressed) {
            // Each scroll step changes zoom by 0.1. For example, amount 2 from zoom 1.0 gives 1.2,
            // which shows more of the world. Zoom stops at 0.1, since zero or less would collapse or
            // mirror the view.
            camera.zoom = Math.max(0.1f, camera.zoom + amount * 0.1f);
        }
        return false;
    }
}
