/*
 * Runtime field annotation holding a key, empty by default, and a loader class whose default is
 * the nested Default class when none is set.
 */
package com.obtaren.gdxengine.component.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Resource {
  String key() default "";
  
  Class<?> loaderType() default Default.class;
  
  static class Default {
  }
}
