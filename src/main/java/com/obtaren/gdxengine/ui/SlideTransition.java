/*
 * Slides the wrapped actor inside the group. show places it at the offset and moves it to (0,0),
 * and hide moves it by the offset. An offset must be set before the first show or hide, and before
 * the first act when the transition is instant, because both paths read it.
 */
package com.obtaren.gdxengine.ui;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SlideTransition<T extends Actor> extends ActorTransition<T> {

    private Vector2 offset;

    public SlideTransition(T actor) {
        super(actor);
    }

    public SlideTransition(T actor, boolean instant) {
        super(actor, instant);
    }

    public Vector2 getOffset() {
        return offset;
    }

    /**
     * Out-of-screen position offset.
     * Defines an offset off-screen, the actor will appear and disappear on.
     *
     * @param offset
     */
    public void setOffset(Vector2 offset) {
        this.offset = offset;
    }

    @Override
    protected void preShow() {
        // move to offset
        getActor().setPosition(offset.x, offset.y);
    }

    @Override
    protected void preHide() {

    }

    @Override
    public void show() {
        super.show();

        // The target (0,0) is in the group's coordinates, so the actor comes to rest at the
        // group's origin.
        getActor().addAction(Actions.moveTo(0, 0, getDuration(), getInterpolation()));
    }

    @Override
    public void hide() {
        super.hide();

        // moveBy is relative, so an actor at (0,0) with offset (-200,0) ends at (-200,0), while an
        // actor caught mid-slide ends at its current place plus the offset.
        getActor().addAction(Actions.moveBy(offset.x, offset.y,
                getDuration(), getInterpolation()));
    }
}
