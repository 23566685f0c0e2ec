/*
 * Draws the world's two axis lines through the origin, each stretched across the whole screen,
 * with a ShapeRenderer that shares the batch's matrices. The origin is projected to screen
 * coordinates, screen-spanning endpoints are built there, and they are unprojected back to world
 * coordinates for drawing.
 */
package com.obtaren.gdxeditor.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.obtaren.gdxengine.component.Drawer;

public class EditorGridDrawer implements Drawer {

    private OrthographicCamera camera;
    private ShapeRenderer shapeRenderer;
    private Vector3 horStartScreen = new Vector3();
    private Vector3 horEndScreen = new Vector3();
    private Vector3 verStartScreen = new Vector3();
    private Vector3 verEndScreen = new Vector3();
    /**
     * These scratch vectors are reused every frame, and project and unproject overwrite their
     * argument in place.
     */
    private Vector3 zero = new Vector3(0, 0, 0);

    public EditorGridDrawer(OrthographicCamera camera, ShapeRenderer shapeRenderer) {
        this.camera = camera;
        this.shapeRenderer = shapeRenderer;
    }

    @Override
    public void draw(Batch batch, float dt, float x, float y, float scaleX, float scaleY, float rotation) {
        // HACK : This drawer will draw grid, which is always relative to world 0,0, so we should use projection and transform matrices to
        // HACK : emulate static drawing.
        batch.end();
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(Color.LIGHT_GRAY);

        // The reset is needed because the previous frame's project call overwrote zero with screen
        // coordinates.
        zero.set(0, 0, 0);
        Vector3 vec = camera.project(zero);
        // project returns y measured up from the bottom, while unproject expects y measured down
        // from the top, hence the flip. On an 800 by 600 screen with the origin at (400, 150), the
        // horizontal line uses screen y 450.
        horStartScreen.set(0, Gdx.graphics.getHeight() - vec.y, 0);
        horEndScreen.set(Gdx.graphics.getWidth(), Gdx.graphics.getHeight() - vec.y, 0);
        verStartScreen.set(vec.x, 0, 0);
        verEndScreen.set(vec.x, Gdx.graphics.getHeight(), 0);

        Vector3 horStart = camera.unproject(horStartScreen);
        Vector3 horEnd = camera.unproject(horEndScreen);
        Vector3 verStart = camera.unproject(verStartScreen);
        Vector3 verEnd = camera.unproject(verEndScreen);

        shapeRenderer.line(horStart.x, horStart.y, horEnd.x, horEnd.y);
        shapeRenderer.line(verStart.x, verStart.y, verEnd.x, verEnd.y);

        shapeRenderer.end();
        batch.begin();
    }

}
