/*
 * Holds the screen list and the selection for the screens panel, storing both in the wrapped
 * ScreenData so that changes land in that shared object. Each mutator notifies observers. The
 * create and select callbacks are plain fields that the owner replaces.
 */
package com.obtaren.gdxeditor.ui.screens.widget;

import com.obtaren.gdxeditor.entity.project.components.ScreenData;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.utils.Consumer;
import com.obtaren.gdxengine.utils.Observable;

import java.util.List;

public class ScreensWidgetData extends Observable {
    private ScreenData screenData;
    public Consumer<String> onScreenCreate = (name) -> {};
    public Consumer<ScreenModel> onScreenSelect = (screenModel) -> {};

    public ScreensWidgetData(ScreenData screenData) {
        this.screenData = screenData;
    }

    /**
     * With no selected screen, the entity is dropped and no one is notified.
     */
    public void add(EntityModel entityModel) {
        if (screenData.selectedScreen == null) {
            return;
        }

        screenData.selectedScreen.getEntitiesList().add(entityModel);
        notifyObservers();
    }

    public void add(ScreenModel screenModel) {
        screenData.screenModels.add(screenModel);
        notifyObservers();
    }

    public List<ScreenModel> getScreenModels() {
        return screenData.screenModels;
    }


    /**
     * The list must not be empty, since get(0) throws otherwise. The first screen becomes
     * selected, observers are notified, and then onScreenSelect runs.
     */
    public void setScreenModels(List<ScreenModel> screenModels) {
        screenData.screenModels = screenModels;
        screenData.selectedScreen = screenModels.get(0);
        notifyObservers();
        onScreenSelect.accept(screenData.selectedScreen);
    }

    public ScreenModel getSelectedScreen() {
        return screenData.selectedScreen;
    }

    /**
     * This is package-private, so only the widget package sets the selection. It notifies but does
     * not call onScreenSelect; the caller does that.
     */
    void setSelectedScreen(ScreenModel selectedScreen) {
        screenData.selectedScreen = selectedScreen;
        notifyObservers();
    }
}
