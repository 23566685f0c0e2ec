/*
 * Holds mutable world size, GUI size, scale factors, camera centring and the clear colour, shared
 * through one lazily created instance. The first get call creates it and later calls return that
 * same object, so edits to its public fields are seen by every caller of get.
 */
package com.obtaren.gdxengine.config;

import com.badlogic.gdx.graphics.Color;

public class ScreenConfig {
	private static ScreenConfig instance = null;

  public float worldWidth = 16f;
  public float worldHeight = 9f;
  public float guiWidth = 1600f;
  public float guiHeight = 900f;
  public float guiScale = 1f;
  public float gameScale = 1f;
  public boolean centerCamera = true;
  public Color clearScreenColor = new Color(0.2f, 0.2f, 0.2f, 1f);

  public static ScreenConfig get() {
  	if (instance == null) {
  		instance = new ScreenConfig();
	  }

  	return instance;
  }
}
