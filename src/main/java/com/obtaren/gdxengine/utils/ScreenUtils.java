package com.obtaren.gdxengine.utils;

import com.badlogic.gdx.Gdx;
import com.obtaren.gdxengine.config.ScreenConfig;

/**
 * Converts screen pixels into world units of ScreenConfig's world size.
 */
public class ScreenUtils
{
    public static float getWorldX(float screenX)
    {
        return screenX * ScreenConfig.get().worldWidth / Gdx.graphics.getWidth();
    }

    /**
     * Screen y grows downwards and world y upwards, so y is flipped.
     */
    public static float getWorldY(float screenY)
    {
        float worldHeight = ScreenConfig.get().worldHeight;
        return worldHeight - screenY * worldHeight / Gdx.graphics.getHeight();
    }
}
