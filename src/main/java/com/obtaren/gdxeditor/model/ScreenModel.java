/*
 * Pairs a screen name with its top-level entity models; both references are fixed at construction,
 * and toString shows the name.
 */
package com.obtaren.gdxeditor.model;

import java.io.Serializable;
import java.util.List;

public class ScreenModel implements Serializable {

    private final String name;
    private final List<EntityModel> entitiesList;

    public ScreenModel(String name, List<EntityModel> entitiesList) {
        this.name = name;
        this.entitiesList = entitiesList;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so edits made through it change this screen.
     */
    public List<EntityModel> getEntitiesList() {
        return entitiesList;
    }

    @Override
    public String toString() {
        return name;
    }
}
