package com.obtaren.example;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obtaren.gdxengine.component.SpriteRenderer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;

public class Crate extends Entity {

    @ComponentProvider
    private Transform transform;

    @ComponentProvider
    private SpriteRenderer spriteRenderer() {
        // A blank 1x1 square stands in for the crate's art.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 1);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new SpriteRenderer(new Sprite(texture));
    }
}
