/*
 * Finds the Ashley Entity subclasses in a chosen package with the Reflections library.
 * setPackageName builds a new scanner for that package, so it must be called on the shared
 * instance before getClasses. getClasses then answers for the package set most recently.
 */
package com.obtaren.gdxeditor.provider;

import com.badlogic.ashley.core.Entity;

import java.util.Set;

import org.reflections.Reflections;

public class GameClassesProvider {

    private static GameClassesProvider instance;
    private Reflections reflections;
    private String packageName;

    public Set<Class<? extends Entity>> getClasses() {
        return reflections.getSubTypesOf(Entity.class);
    }

    public static GameClassesProvider get() {
        if (instance == null) {
            instance = new GameClassesProvider();
        }
        return instance;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        reflections = new Reflections(packageName);
    }
}
