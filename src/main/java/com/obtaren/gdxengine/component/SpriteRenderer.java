/*
 * Draws a sprite by setting its centre, scale and rotation from the values passed on each call.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Draws a sprite centred on its entity's position.
 */
public class SpriteRenderer implements Drawer {
    private Sprite sprite;

    public SpriteRenderer(Sprite sprite) {
        this.sprite = sprite;
    }

    @Override
    public void draw(Batch batch, float dt, float x, float y, float scaleX, float scaleY, float rotation) {
        // The origin is reset on every draw so the pivot follows any change to the sprite's size.
        sprite.setOriginCenter();
        sprite.setCenter(x, y);
        sprite.setScale(scaleX, scaleY);
        sprite.setRotation(rotation);
        sprite.draw(batch);
    }

    public Sprite getSprite() {
        return sprite;
    }
}
