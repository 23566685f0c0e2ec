package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that joins the stage while its entity is in the engine.
 */
public class ActorContainer implements Component {
    private Actor actor;

    public ActorContainer(Actor actor) {
        this.actor = actor;
    }

    public Actor getActor() {
        return actor;
    }
}
