/*
 * Saves screen models through ScreenModelLoader in two ways, each time passing the screen's own
 * name as the save name. Each update checks for the keyboard shortcut and saves the selected
 * screen. As an event listener for the save-screen event type, it also saves the screen carried in
 * each event it receives.
 */
package com.obtaren.gdxeditor.system;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.obtaren.gdxeditor.entity.project.ProjectEntity;
import com.obtaren.gdxeditor.event.EventNames;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.EventListener;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.utils.Event;

public class ScreenSavingSystem extends EntitySystem implements EventListener<ScreenModel> {

    @Dependency(ID = "project")
    private ProjectEntity projectEntity;

    @Override
    public void update(float deltaTime) {
        // isKeyJustPressed is true only on the frame S goes down, so holding both keys saves once
        // rather than every frame; only left Control triggers it.
        if (Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT) && Gdx.input.isKeyJustPressed(Input.Keys.S)) {
            ScreenModel screenModel = projectEntity.screenData.selectedScreen;
            if (screenModel != null) {
                ScreenModelLoader.get().save(screenModel, screenModel.getName());
            }
        }
    }

    @Override
    public void onEvent(Event<ScreenModel> event) {
        // Saves the screen carried in the event rather than the selected one, so any screen can be
        // saved this way.
        ScreenModelLoader.get().save(event.data, event.data.getName());
    }

    @Override
    public String getEventType() {
        return EventNames.SAVE_SCREEN;
    }
}
