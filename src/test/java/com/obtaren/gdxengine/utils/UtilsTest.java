/*
 * Tests AnimationBuilder cutting an atlas region into frames row by row, and Animator drawing the
 * frame due at a given time around a point. It also tests Value keeping its first, previous and
 * current entries. The atlas and texture are mocks that give a 64 by 32 region named "hero".
 */
package com.obtaren.gdxengine.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obtaren.gdxengine.component.Animator;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class UtilsTest {

    @Test
    void anAnimationIsBuiltFromAnAtlasRegionCutRowByRow() {
        Texture texture = mock(Texture.class);
        when(texture.getWidth()).thenReturn(64);
        when(texture.getHeight()).thenReturn(32);
        Sprite sprite = new Sprite(new TextureRegion(texture, 0, 0, 64, 32));
        TextureAtlas atlas = mock(TextureAtlas.class);
        when(atlas.createSprite("hero")).thenReturn(sprite);

        // Splitting the 64 by 32 region into 16 by 16 cells, 4 across and 2 down, gives 8 frames.
        // Frame 3 is the last in row 0, at x 48, and frame 4 starts row 1, at x 0 and y 16.
        Animation<TextureRegion> animation = new AnimationBuilder(atlas).useRegion("hero")
                .splitBy(16, 16, 4, 2).frameDuration(0.1f).build();
        TextureRegion[] frames = animation.getKeyFrames();
        assertEquals(8, frames.length);
        assertEquals(48, frames[3].getRegionX());
        assertEquals(0, frames[4].getRegionX());
        assertEquals(16, frames[4].getRegionY());

        Animator animator = new Animator(animation);
        Batch batch = mock(Batch.class);
        // At 0.45 s with 0.1 s frames the index is 4. The draw point (100, 50) is moved back by
        // the 8, 8 origin (half of 16) to 92, 42, and scale 2, 1 and rotation 30 are passed on
        // unchanged.
        animator.draw(batch, 0.45f, 100, 50, 2, 1, 30);
        verify(batch).draw(frames[4], 92, 42, 8, 8, 16, 16, 2, 1, 30);
        assertEquals(16, animator.getBounds().x);
        assertEquals(16, animator.getBounds().y);
    }

    @Test
    void valueKeepsFirstPreviousAndCurrent() {
        // Setting null first must not count as a first value, so "a" is first and then previous
        // once "b" is set.
        Value<String> value = new Value<>();
        value.set(null);
        value.set("a");
        value.set("b");
        assertEquals("a", value.getFirst());
        assertEquals("a", value.getPrevious());
        assertEquals("b", value.get());
        // A Value built with "x" has no previous until the first set, after which "x" becomes
        // previous.
        Value<String> started = new Value<>("x");
        assertNull(started.getPrevious());
        started.set("y");
        assertEquals("x", started.getPrevious());
    }
}
