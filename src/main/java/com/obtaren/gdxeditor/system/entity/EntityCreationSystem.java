/*
 * Ashley system that listens for create-entity events and passes each event's EntityModel to the
 * injected entity creator. The creator is filled by dependency injection under the given ID and
 * must be set before any event arrives, since onEvent calls it without a null check.
 */
package com.obtaren.gdxeditor.system.entity;

import com.badlogic.ashley.core.EntitySystem;
import com.obtaren.gdxeditor.entity.EntityCreator;
import com.obtaren.gdxeditor.event.EventNames;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.utils.Event;

public class EntityCreationSystem extends EntitySystem implements EventListener<EntityModel> {

    @Dependency(ID = "entityCreator")
    private EntityCreator entityCreator;

    @Override
    public void onEvent(Event<EntityModel> event) {
        entityCreator.createEntity(event.data);
    }

    @Override
    public String getEventType() {
        return EventNames.CREATE_ENTITY;
    }

}
