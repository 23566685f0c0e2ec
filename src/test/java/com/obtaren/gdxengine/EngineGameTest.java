/*
 * Checks that the game keeps screens under names, that setScreen by name shows the matching one
 * and makes it current, and that a screen can be removed either by instance or by name.
 */
package com.obtaren.gdxengine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Screen;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

class EngineGameTest {

    @Test
    void setScreenShowsTheScreenKeptUnderThatName() {
        // Gdx.graphics must be set before setScreen runs; the mock answers zero to any size query.
        Gdx.graphics = mock(Graphics.class);
        EngineGame game = new EngineGame() {
            // create is left empty so nothing beyond the screen registry is built.
            @Override
            public void create() {
            }
        };
        Screen menu = mock(Screen.class);
        Screen level = mock(Screen.class);
        game.getScreens().add("menu", menu);
        game.getScreens().add("level", level);

        game.setScreen("level");
        assertSame(level, game.getScreen());
        verify(level).show();

        game.getScreens().remove(level);
        game.getScreens().remove("menu");
        assertNull(game.getScreens().get("level"));
        assertNull(game.getScreens().get("menu"));
    }
}
