/*
 * Debug entity that shows the selected entity's components in a VisUI ListView backed by the
 * adapter. Other code finds it through the componentsList dependency ID.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.kotcrab.vis.ui.widget.ListView;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;

import java.util.ArrayList;

/**
 * Debug list of the selected entity's components, with their fields editable.
 */
@Debug
@Dependency(ID = "componentsList")
public class ComponentsList extends Entity {
    private ComponentsListAdapter adapter = new ComponentsListAdapter(new ArrayList<>());
    private ListView<Component> listView = new ListView<>(adapter);

    public Actor getActor() {
        return listView.getMainTable();
    }

    public void setSelectedEntity(Entity entity) {
        // The adapter is cleared first so the list holds only the new entity's components, in
        // getComponents order.
        adapter.clear();
        for (Component component : entity.getComponents()) {
            adapter.add(component);
        }
    }
}
