/*
 * Builds the screens panel: it wraps the project's screen data in ScreensWidgetData, connects that
 * data's callbacks to editor events, and returns the widget that shows it. Each change the data
 * notifies dispatches a save of the selected screen. Selecting a screen dispatches a recreate of
 * entities from that screen's entity list. Creating a screen loads a model by name, adds it and
 * saves it. The two event objects are built once and reused, with their data replaced before each
 * dispatch.
 */
package com.obtaren.gdxeditor.ui.screens;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxeditor.entity.project.ProjectEntity;
import com.obtaren.gdxeditor.event.EventNames;
import com.obtaren.gdxeditor.event.RecreateEntitiesData;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxeditor.ui.UILayout;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxeditor.ui.screens.widget.ScreensWidgetData;
import com.obtaren.gdxeditor.ui.screens.widget.UIScreensWidget;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.screen.EventDispatcher;
import com.obtaren.gdxengine.utils.Event;

public class ScreensLayout extends Entity implements UILayout<ScreensWidgetData> {
    private ScreensWidgetData screensWidgetData;
    private Event<ScreenModel> screenSaveEvent;
    private Event<RecreateEntitiesData> screenRecreateEvent;

    /**
     * Both dependency fields must be set before create runs, because create reads
     * projectEntity.screenData at once.
     */
    @Dependency(ID = "eventDispatcher")
    private EventDispatcher eventDispatcher;

    @Dependency(ID = "project")
    private ProjectEntity projectEntity;

    @Override
    public UIWidget<ScreensWidgetData> create() {
        screenSaveEvent = new Event<>();
        screenSaveEvent.name = EventNames.SAVE_SCREEN;
        screenRecreateEvent = new Event<>();
        screenRecreateEvent.name = EventNames.RECREATE_ENTITIES;
        screenRecreateEvent.data = new RecreateEntitiesData();

        screensWidgetData = new ScreensWidgetData(projectEntity.screenData);
        screensWidgetData.subscribe(this::saveScreenOnChange);
        // The callbacks are set before setScreenModels. That call selects the first screen and
        // fires onScreenSelect, which dispatches the first recreate event. It also notifies
        // observers, so a save of that screen is dispatched too.
        screensWidgetData.onScreenCreate = this::handleScreenCreate;
        screensWidgetData.onScreenSelect = this::handleScreenSelect;
        screensWidgetData.setScreenModels(projectEntity.screenData.screenModels);

        return new UIScreensWidget(screensWidgetData);
    }

    private void handleScreenSelect(ScreenModel screenModel) {
        // The event holds the screen's own entity list, not a copy.
        screenRecreateEvent.data.entityModels = screenModel.getEntitiesList();
        eventDispatcher.dispatch(screenRecreateEvent);
    }

    /**
     * The new screen is added to the list, then dispatched for saving on its own. It does not
     * become the selected screen. A screen whose file could not be written is not added.
     */
    private void handleScreenCreate(String screenName) {
        ScreenModel screenModel = ScreenModelLoader.get().create(screenName);
        if (screenModel == null) {
            return;
        }
        // add notifies observers, which dispatches a save of the currently selected screen before
        // the new screen's own save below.
        screensWidgetData.add(screenModel);
        screenSaveEvent.data = screenModel;
        eventDispatcher.dispatch(screenSaveEvent);
    }

    /**
     * Both parameters are unused; the save carries the selected screen whatever changed.
     */
    private void saveScreenOnChange(Object observable, Object data) {
        screenSaveEvent.data = screensWidgetData.getSelectedScreen();
        eventDispatcher.dispatch(screenSaveEvent);
    }
}
