/*
 * Draws a frame-based animation for an entity. draw advances the component's own clock by each
 * frame's delta and draws the key frame for that time, centred on the given point and scaled and
 * rotated about its centre. getBounds reports the current frame's size. split turns a sprite sheet
 * into the frame array an Animation is built from.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

/**
 * Plays an animation centred on its entity's position.
 */
public class Animator implements Drawer {
    private Animation<TextureRegion> animation;
    private float stateTime = 0;
    private Vector2 bounds = new Vector2();

    public Animator(Animation<TextureRegion> animation) {
        this.animation = animation;
    }

    @Override
    public void draw(Batch batch, float dt, float x, float y, float scaleX, float scaleY, float rotation) {
        // stateTime only grows; the animation's play mode decides in getKeyFrame whether playback
        // loops or holds the last frame.
        stateTime += dt;
        TextureRegion frame = animation.getKeyFrame(stateTime);
        float width = frame.getRegionWidth();
        float height = frame.getRegionHeight();
        // The origin is half the frame size, so scale and rotation pivot at the centre. For
        // example, a 32x16 frame at (100, 50) is drawn from (84, 42).
        batch.draw(frame, x - width / 2, y - height / 2, width / 2, height / 2, width, height, scaleX, scaleY, rotation);
    }

    /**
     * Size of the current frame.
     */
    public Vector2 getBounds() {
        TextureRegion frame = animation.getKeyFrame(stateTime);
        // Returns the one shared bounds vector, so a caller that keeps it will see it change on
        // the next call.
        return bounds.set(frame.getRegionWidth(), frame.getRegionHeight());
    }

    /**
     * Cuts the sprite into tiles, row by row: rowsCount rows of columnsCount frames.
     */
    public static TextureRegion[] split(Sprite sprite, int tileWidth, int tileHeight, int columnsCount, int rowsCount) {
        TextureRegion[][] tiles = sprite.split(tileWidth, tileHeight);
        TextureRegion[] frames = new TextureRegion[columnsCount * rowsCount];
        for (int row = 0; row < rowsCount; row++) {
            for (int column = 0; column < columnsCount; column++) {
                // Row-major: with 4 columns, tile row 1, column 2 lands at index 6. columnsCount
                // and rowsCount must not exceed the grid that sprite.split produces.
                frames[row * columnsCount + column] = tiles[row][column];
            }
        }
        return frames;
    }
}
