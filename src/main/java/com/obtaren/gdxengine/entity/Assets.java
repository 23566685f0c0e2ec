/*
 * Entity class marked Debug and tagged with the "assetManager" dependency ID; its public
 * AssetManager field stays null until something assigns it.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;

@Debug
@Dependency(ID = "assetManager")
public class Assets extends Entity {
  public AssetManager assetManager;

  public Assets() {}
}
