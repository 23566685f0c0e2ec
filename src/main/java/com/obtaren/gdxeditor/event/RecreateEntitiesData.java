/*
 * Payload carrying the entity models to rebuild, starting as an empty list.
 */
package com.obtaren.gdxeditor.event;

import com.obtaren.gdxeditor.model.EntityModel;

import java.util.LinkedList;
import java.util.List;

public class RecreateEntitiesData {

    public List<EntityModel> entityModels = new LinkedList<>();

}
