/*
 * Checks that FadeTransition and SlideTransition animate their actor in on show and out on hide,
 * each over getDuration. Hiding must clear isShown once it finishes. Built with true, a transition
 * reports itself shown after a zero-length act.
 */
package com.obtaren.gdxengine.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TransitionTest {

    @Test
    void fadeAndSlideTransitionsShowAndHideTheirActor() {
        FadeTransition<Actor> fade = new FadeTransition<>(new Actor(), false);
        fade.show();
        assertTrue(fade.isShown());
        // On show, alpha starts at 0 and reaches 1 once a full duration has passed; after hide and
        // a full duration it is back at 0.
        assertEquals(0, fade.getColor().a);
        fade.act(fade.getDuration());
        assertEquals(1, fade.getColor().a);
        fade.hide();
        fade.act(fade.getDuration());
        assertFalse(fade.isShown());
        assertEquals(0, fade.getColor().a);

        Actor panel = new Actor();
        SlideTransition<Actor> slide = new SlideTransition<>(panel, false);
        // With an offset of (0, -200), show puts the actor at y -200 and slides it to 0, and hide
        // slides it back to -200.
        slide.setOffset(new Vector2(0, -200));
        slide.show();
        assertEquals(-200, panel.getY());
        slide.act(slide.getDuration());
        assertEquals(0, panel.getY());
        slide.hide();
        slide.act(slide.getDuration());
        assertEquals(-200, panel.getY());
        assertFalse(slide.isShown());

        FadeTransition<Actor> instant = new FadeTransition<>(new Actor(), true);
        instant.act(0);
        assertTrue(instant.isShown());
        instant.hide();
        instant.act(0);
        assertFalse(instant.isShown());
        // A transition made with the no-argument constructor is expected to have zero width.
        assertEquals(0, new FadeTransition<>().getWidth());
    }
}
