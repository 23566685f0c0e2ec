/*
 * Ashley system that listens for recreate-entities events and passes the event's list of entity
 * models to the injected entity creator's recreate in one call. The creator comes from dependency
 * injection under the given ID, and onEvent dereferences both it and the event data without
 * checks.
 */
package com.obtaren.gdxeditor.system.entity;

import com.badlogic.ashley.core.EntitySystem;
import com.obtaren.gdxeditor.entity.EntityCreator;
import com.obtaren.gdxeditor.event.EventNames;
import com.obtaren.gdxeditor.event.RecreateEntitiesData;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.utils.Event;

public class EntityRecreationSystem extends EntitySystem implements EventListener<RecreateEntitiesData> {

    @Dependency(ID = "entityCreator")
    private EntityCreator entityCreator;

    @Override
    public void onEvent(Event<RecreateEntitiesData> event) {
        entityCreator.recreate(event.data.entityModels);
    }

    @Override
    public String getEventType() {
        return EventNames.RECREATE_ENTITIES;
    }

}
