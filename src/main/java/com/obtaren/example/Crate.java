package com.obtaren.example;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.obtaren.gdxengine.component.SpriteRenderer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;

/**
 * The example's one entity: a crate drawn as a blank white square, a placeholder for its missing
 * art.
 */
public class Crate extends Entity {

    @ComponentProvider
    private Transform transform;

    @ComponentProvider
    private SpriteRenderer spriteRenderer() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(1, 1, 1, 1);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new SpriteRenderer(new Sprite(texture));
    }
}
