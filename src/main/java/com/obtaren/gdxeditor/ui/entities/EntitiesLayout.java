/*
 * Builds the entities widget and wires its creation callback into the editor. When the widget
 * reports a new entity model, the model is first added to the screens data and then dispatched as
 * a create-entity event through the injected event dispatcher. setScreensWidgetData must be called
 * before create, since the widget data and the callback both read that field.
 */
package com.obtaren.gdxeditor.ui.entities;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxeditor.event.EventNames;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.ui.UILayout;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxeditor.ui.entities.widget.EntitiesWidgetData;
import com.obtaren.gdxeditor.ui.entities.widget.UIEntitiesWidget;
import com.obtaren.gdxeditor.ui.screens.widget.ScreensWidgetData;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.screen.EventDispatcher;
import com.obtaren.gdxengine.utils.Event;

public class EntitiesLayout extends Entity implements UILayout<EntitiesWidgetData> {

    private ScreensWidgetData screensWidgetData;

    private Event<EntityModel> createEntityEvent;

    @Dependency(ID = "eventDispatcher")
    private EventDispatcher eventDispatcher;

    @Override
    public UIWidget<EntitiesWidgetData> create() {
        // One event object is made per create call and reused for every dispatch, with only its
        // data replaced each time.
        createEntityEvent = new Event<>();
        createEntityEvent.name = EventNames.CREATE_ENTITY;

        EntitiesWidgetData entitiesWidgetData = new EntitiesWidgetData(screensWidgetData);
        entitiesWidgetData.onEntityModelCreate = entityModel -> {
            screensWidgetData.add(entityModel);
            createEntityEvent.data = entityModel;
            eventDispatcher.dispatch(createEntityEvent);
        };

        return new UIEntitiesWidget(entitiesWidgetData);
    }

    public void setScreensWidgetData(ScreensWidgetData screensWidgetData) {
        this.screensWidgetData = screensWidgetData;
    }

}
