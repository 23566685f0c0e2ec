/*
 * Empty entity class marked Debug and tagged with the "mainCamera" dependency ID.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;

@Debug
@Dependency(ID = "mainCamera")
public class MainCamera extends Entity {
}
