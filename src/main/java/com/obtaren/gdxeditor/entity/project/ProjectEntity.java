/*
 * Project-level entity that fills its screen data when it is created: the lifecycle hook loads
 * every serialized screen through the shared loader and selects the first one.
 */
package com.obtaren.gdxeditor.entity.project;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxeditor.entity.project.components.ScreenData;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxengine.component.Lifecycle;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Dependency;

@Dependency(ID = "project")
public class ProjectEntity extends Entity {

    @ComponentProvider
    public ScreenData screenData;

    @ComponentProvider
    private Lifecycle lifecycle() {
        Lifecycle lifecycle = new Lifecycle();
        lifecycle.onCreate = () -> {
            screenData.screenModels = ScreenModelLoader.get().loadAll();
            // Needs at least one loaded screen, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            screenData.selectedScreen = screenData.screenModels.get(0);
        };
        return lifecycle;
    }

}
