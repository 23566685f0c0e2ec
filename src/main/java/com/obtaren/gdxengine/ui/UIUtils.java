package com.obtaren.gdxengine.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

public class UIUtils {

    /**
     * Gives the pane scroll focus on hover, so the mouse wheel works without a click first.
     */
    public static void addScrollFocus(ScrollPane scrollPane) {
        scrollPane.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                scrollPane.getStage().setScrollFocus(scrollPane);
            }
        });
    }
}
