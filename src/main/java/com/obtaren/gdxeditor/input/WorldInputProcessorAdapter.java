/*
 * Bridges libGDX input to world-space handlers. Each touch and mouse-move event is unprojected
 * through the orthographic camera, and the resulting x and y go to the wrapped WorldInput, whose
 * return value decides whether the event counts as handled. The mouse button is not passed on. Key
 * and scroll events are always reported as unhandled.
 */
package com.obtaren.gdxeditor.input;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class WorldInputProcessorAdapter implements InputProcessor {

    private WorldInput worldInput;
    private OrthographicCamera camera;

    /**
     * Reused for every event to avoid allocation; their contents are valid only until the next
     * input call.
     */
    private Vector3 screenProjection = new Vector3();
    private Vector2 inputPosition = new Vector2();

    public WorldInputProcessorAdapter(WorldInput worldInput, OrthographicCamera camera) {
        this.worldInput = worldInput;
        this.camera = camera;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        updateInputPosition(screenX, screenY);
        return worldInput.touchDown(inputPosition.x, inputPosition.y, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateInputPosition(screenX, screenY);
        return worldInput.touchUp(inputPosition.x, inputPosition.y, pointer);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        updateInputPosition(screenX, screenY);
        return worldInput.touchDragged(inputPosition.x, inputPosition.y, pointer);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        updateInputPosition(screenX, screenY);
        return worldInput.mouseMove(inputPosition.x, inputPosition.y);
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    private void updateInputPosition(int screenX, int screenY) {
        screenProjection.set(screenX, screenY, 0);
        // unproject writes the world coordinates into screenProjection and returns that same
        // vector. It flips the screen's downward y axis and applies the camera's last computed
        // combined matrix, so the camera must have been updated for its current position and zoom.
        Vector3 vec = camera.unproject(screenProjection);
        inputPosition.set(vec.x, vec.y);
    }

}
