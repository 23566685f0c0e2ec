/*
 * Runtime annotation for fields and types that carries a string ID, which is "undefined" unless
 * one is given.
 */
package com.obtaren.gdxengine.component.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface Dependency {
	String ID() default "undefined";
}
