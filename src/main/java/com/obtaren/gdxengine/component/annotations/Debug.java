/*
 * Runtime marker for types; EntitiesLoader leaves classes carrying it out of its list of game
 * entities.
 */
package com.obtaren.gdxengine.component.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Debug {
}
