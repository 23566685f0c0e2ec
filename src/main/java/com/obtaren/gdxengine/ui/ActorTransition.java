/*
 * Scene2D group that can wrap an actor and animate it into and out of view. show and hide first
 * call the subclass hooks preShow and preHide to reset the start state and then set the shown
 * flag. Subclasses override show and hide, call super, and then add their own animation actions.
 * With instant set, which is the default, the first act call runs show on its own.
 */
package com.obtaren.gdxengine.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ActorTransition<T extends Actor> extends Group implements Transition {
    /**
     * Length in seconds used by subclass animations.
     */
    private float duration = .5f;
    private T actor;
    private boolean isShown;
    /**
     * Defaults to true, so a transition built without a flag shows itself on its first act.
     */
    private boolean instant = true;
    private Interpolation interpolation = Interpolation.linear;

    public ActorTransition() {
        isShown = false;
    }

    public ActorTransition(boolean instant) {
        this.instant = instant;
    }

    public ActorTransition(T actor) {
        super();
        this.actor = actor;
        isShown = false;
        addActor(actor);
        // The group takes the wrapped actor's size when it is built.
        setWidth(actor.getWidth());
        setHeight(actor.getHeight());
    }

    public ActorTransition(T actor, boolean instant) {
        super();
        this.actor = actor;
        this.instant = instant;
        isShown = false;
        addActor(actor);
        setWidth(actor.getWidth());
        setHeight(actor.getHeight());
    }

    @Override
    public void act(float dt) {
        super.act(dt);

        // Runs once: an instant transition shows on its first act, and a later hide lasts.
        if (instant && !isShown) {
            isShown = true;
            instant = false;
            show();
        }
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public Interpolation getInterpolation() {
        return interpolation;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    @Override
    public void show() {

        // The hook runs before the flag changes, so subclasses reset their start state before
        // adding their animation.
        preShow();

        isShown = true;
    }

    @Override
    public void hide() {
        preHide();

        isShown = false;
    }

    protected abstract void preShow();

    protected abstract void preHide();

    public boolean isShown() {
        return isShown;
    }

    public T getActor() {
        return actor;
    }

    /**
     * Size reads the wrapped actor, or the group's own fields when there is none.
     */
    public float getWidth() {
        return actor == null ? super.getWidth() : actor.getWidth();
    }

    /**
     * Same fallback as the width: the wrapped actor, otherwise the group's own field.
     */
    public float getHeight() {
        return actor == null ? super.getHeight() : actor.getHeight();
    }
}
