package com.obtaren.gdxeditor.input;

public interface WorldInput {

    /**
     * @see InputProcessor#touchDown(int, int, int, int)
     */
    boolean touchDown(float x, float y, int pointer);

    /**
     * @see InputProcessor#touchDragged(int, int, int)
     */
    boolean touchDragged(float x, float y, int pointer);

    /**
     * @see InputProcessor#touchUp(int, int, int, int)
     */
    boolean touchUp(float x, float y, int pointer);

    /**
     * @see InputProcessor#mouseMoved(int, int)
     */
    boolean mouseMove(float x, float y);

}
