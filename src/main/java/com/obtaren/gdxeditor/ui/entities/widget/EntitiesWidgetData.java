/*
 * Holds the entities panel's view of the selected screen. The entity models are read from the
 * screens data and never stored here. Additions and list replacements are broadcast to observers
 * as named events. As an observer of the screens data, it adopts the notifying screens data and
 * tells its own observers to refresh.
 */
package com.obtaren.gdxeditor.ui.entities.widget;

import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.ui.screens.widget.ScreensWidgetData;
import com.obtaren.gdxengine.utils.Consumer;
import com.obtaren.gdxengine.utils.Event;
import com.obtaren.gdxengine.utils.Observable;
import com.obtaren.gdxengine.utils.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EntitiesWidgetData extends Observable<Event> implements Observer {

    private ScreensWidgetData screensData;

    public Consumer<EntityModel> onEntityModelCreate = (model) -> {};

    public EntitiesWidgetData(ScreensWidgetData screensData) {
        this.screensData = screensData;
    }

    /**
     * The model is not stored here; observers only get a "createEntityModel" event, and the list
     * itself still comes from the screens data.
     */
    public void add(EntityModel entityModel) {
        Event<EntityModel> createEntityModelEvent = new Event<>();
        createEntityModelEvent.name = "createEntityModel";
        createEntityModelEvent.data = entityModel;
        notifyObservers(createEntityModelEvent);
    }

    public List<EntityModel> getEntityModels() {
        // With no selected screen this returns a new empty list. Otherwise it returns a read-only
        // view, so later changes to the screen's list show through.
        if (screensData.getSelectedScreen() == null) {
            return new ArrayList<>();
        }

        return Collections.unmodifiableList(screensData.getSelectedScreen().getEntitiesList());
    }

    public void setEntityModels(List<EntityModel> entityModels) {
        // Without a selected screen nothing is broadcast and the given list is dropped.
        if (screensData.getSelectedScreen() == null) {
            return;
        }

        Event<List<EntityModel>> setEntitiesEvent = new Event<>();
        setEntitiesEvent.name = "setEntities";
        setEntitiesEvent.data = entityModels;
        notifyObservers(setEntitiesEvent);
    }

    @Override
    public void update(Object observable, Object data) {
        // The cast assumes only ScreensWidgetData notifies this observer. The argument-less notify
        // sends observers a refresh with no event.
        screensData = (ScreensWidgetData) observable;
        notifyObservers();
    }

}
