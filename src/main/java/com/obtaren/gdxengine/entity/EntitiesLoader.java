/*
 * Lists entity classes found by a classpath scan of one package, leaving out those marked Debug.
 * get(String) replaces the shared instance with a new one that scans the given package, and the
 * no-argument get returns whichever instance is current. The first instance has no scanner, so
 * get(String) must run before getGameEntities is called.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.annotations.Debug;

import java.util.LinkedList;
import java.util.List;

import org.reflections.Reflections;

public class EntitiesLoader {
  private static EntitiesLoader instance = new EntitiesLoader();
  private String packageName;
  private Reflections reflections;

  public static EntitiesLoader get() {
    return instance;
  }

  public static EntitiesLoader get(String packageName) {
    instance = new EntitiesLoader();
    instance.packageName = packageName;
    instance.reflections = new Reflections(packageName);

    return instance;
  }

  public List<Class<? extends Entity>> getGameEntities() {
    // Collects every subtype of Entity found in the scanned package, at any depth.
    Class<? extends Entity>[] entities = reflections.getSubTypesOf(Entity.class).toArray(new Class[0]);

    List<Class<? extends Entity>> validEntities = new LinkedList<>();

    for (Class<? extends Entity> entity : entities) {
      if (!entity.isAnnotationPresent(Debug.class)) {
        validEntities.add(entity);
      }
    }

    return validEntities;
  }

  public String getPackageName() {
    return packageName;
  }

  /**
   * Changes only the stored name; the scanner built in get(String) keeps using the package it was
   * created with.
   */
  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }
}
