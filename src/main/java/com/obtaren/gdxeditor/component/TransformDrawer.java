/*
 * Draws an editor overlay for one entity. Every draw refreshes the bounds from the entity's
 * components. Only when isSelected is set does it pause the batch to outline those bounds and draw
 * two short axis lines with a shared ShapeRenderer. Scale and rotation are not applied to the
 * overlay.
 */
package com.obtaren.gdxeditor.component;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.obtaren.gdxengine.component.Animator;
import com.obtaren.gdxengine.component.Dimensions;
import com.obtaren.gdxengine.component.Drawer;
import com.obtaren.gdxengine.component.SpriteRenderer;

public class TransformDrawer implements Drawer {

    private final static ComponentMapper<SpriteRenderer> sm = ComponentMapper.getFor(SpriteRenderer.class);
    private final static ComponentMapper<Animator> am = ComponentMapper.getFor(Animator.class);
    private final static ComponentMapper<Dimensions> dm = ComponentMapper.getFor(Dimensions.class);

    public Vector2 bounds = new Vector2();
    public boolean isSelected = false;
    private Entity entity;
    private ShapeRenderer shapeRenderer;

    public TransformDrawer(ShapeRenderer shapeRenderer, Entity entity) {
        this.entity = entity;
        this.shapeRenderer = shapeRenderer;
    }

    @Override
    public void draw(Batch batch, float dt, float x, float y, float scaleX, float scaleY, float rotation) {
        updateBounds();

        if (isSelected) {
            // So, for some reason it's important to finish current batch first
            batch.end();

            // The caller's batch must already be begun. Ending it flushes the queued sprites
            // before the lines are drawn, and reusing its projection keeps the lines in world
            // units.
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.GREEN);
            // The rectangle is centred on (x, y): bounds of 4 by 2 at (10, 5) give a rectangle
            // from (8, 4) to (12, 6).
            shapeRenderer.rect(x - bounds.x / 2, y - bounds.y / 2, bounds.x, bounds.y);
            shapeRenderer.setColor(Color.BLUE);
            // Blue points up and red points right, each one unit long.
            shapeRenderer.line(x, y, x, y + 1);
            shapeRenderer.setColor(Color.RED);
            shapeRenderer.line(x, y, x + 1, y);

            shapeRenderer.end();

            // So, we have to start it on request end
            batch.begin();
        }
    }

    /**
     * Dimensions wins outright. Otherwise Animator bounds overwrite the sprite size when both
     * exist. With none of the three, bounds keep their last value, which starts at zero by zero.
     */
    private void updateBounds() {
        if (dm.has(entity)) {
            Dimensions dimensions = dm.get(entity);
            bounds.set(dimensions.width, dimensions.height);
            return;
        }
        if (sm.has(entity)) {
            SpriteRenderer spriteRenderer = sm.get(entity);
            bounds.set(spriteRenderer.getSprite().getWidth(), spriteRenderer.getSprite().getHeight());
        }
        if (am.has(entity)) {
            Animator animator = am.get(entity);
            bounds.set(animator.getBounds());
        }
    }

}
