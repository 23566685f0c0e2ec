/*
 * Fades the whole group, and so everything in it. show sets the alpha to 0 and adds a fade-in,
 * while hide sets the alpha to 1 and adds a fade-out. Both use the configured duration and
 * interpolation.
 */
package com.obtaren.gdxengine.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class FadeTransition<T extends Actor> extends ActorTransition<T> {
    public FadeTransition() {
        super();
    }

    public FadeTransition(boolean instant) {
        super(instant);
    }

    public FadeTransition(T actor) {
        super(actor);
    }

    public FadeTransition(T actor, boolean instant) {
        super(actor, instant);
    }

    @Override
    public void show() {
        // super.show runs preShow, so the alpha is already 0 when the fade-in starts.
        super.show();

        addAction(Actions.fadeIn(getDuration(), getInterpolation()));
    }

    @Override
    public void hide() {
        super.hide();

        addAction(Actions.fadeOut(getDuration(), getInterpolation()));
    }

    @Override
    protected void preShow() {
        Color color = getColor();
        // Forcing the alpha first makes each fade start from a known value, even if an earlier
        // fade was cut off midway.
        color.a = 0;
        setColor(color);
    }

    @Override
    protected void preHide() {
        Color color = getColor();
        color.a = 1;
        setColor(color);
    }
}
