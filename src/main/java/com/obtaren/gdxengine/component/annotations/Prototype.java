/*
 * Runtime type annotation that names another class through its required of element.
 */
package com.obtaren.gdxengine.component.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Prototype {
	Class<?> of();
}
