/*
 * Builds a libGDX texture-region animation from one named atlas region cut into a grid. The
 * chained setters store the region name, the grid, the frame duration and the play mode. build
 * reads these, passes the sprite and grid to Animator.split for the frames, and then clears every
 * setting except the atlas. So each new animation needs its settings given again.
 */
package com.obtaren.gdxengine.utils;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obtaren.gdxengine.component.Animator;

public class AnimationBuilder
{
    private TextureAtlas textureAtlas;
    private String region;
    private float frameDuration;
    private int tileWidth;
    private int tileHeight;
    private int columnsCount;
    private int rowsCount;
    private Animation.PlayMode playMode;

    public AnimationBuilder(TextureAtlas textureAtlas)
    {
        this.textureAtlas = textureAtlas;
    }

    public AnimationBuilder useRegion(String region)
    {
        this.region = region;
        return this;
    }

    public AnimationBuilder splitBy(int tileWidth, int tileHeight, int columnsCount, int rowsCount)
    {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.columnsCount = columnsCount;
        this.rowsCount = rowsCount;

        return this;
    }

    public AnimationBuilder frameDuration(float frameDuration)
    {
        this.frameDuration = frameDuration;
        return this;
    }

    public AnimationBuilder withPlayMode(Animation.PlayMode playMode)
    {
        this.playMode = playMode;
        return this;
    }

    public Animation<TextureRegion> build()
    {
        Sprite sprite = textureAtlas.createSprite(region);
        // The tile size and the column and row counts go to Animator.split unchanged; if splitBy
        // was never called, all four are zero.
        TextureRegion[] frames = Animator.split(sprite, tileWidth, tileHeight, columnsCount, rowsCount);

        Animation<TextureRegion> animation = new Animation<TextureRegion>(frameDuration, frames);

        // With no play mode given, the animation keeps the one its constructor sets.
        if (playMode != null)
        {
            animation.setPlayMode(playMode);
        }

        // Runs only after the animation is made, so the returned object keeps these settings while
        // the builder starts the next build empty.
        reset();

        return animation;
    }

    /**
     * The atlas given to the constructor stays, so the builder can be reused for other regions of
     * the same atlas.
     */
    public void reset()
    {
        this.playMode = null;
        this.region = null;
        this.frameDuration = 0;
        this.rowsCount = 0;
        this.columnsCount = 0;
        this.tileWidth = 0;
        this.tileHeight = 0;
    }
}
