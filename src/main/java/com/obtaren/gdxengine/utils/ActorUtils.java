/*
 * Adds a ClickListener that runs the callback on each completed click, meaning a press and a
 * release over the actor.
 */
package com.obtaren.gdxengine.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ActorUtils
{
    public static void onClick(Actor actor, Runnable onClick)
    {
        actor.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                onClick.run();
            }
        });
    }
}
