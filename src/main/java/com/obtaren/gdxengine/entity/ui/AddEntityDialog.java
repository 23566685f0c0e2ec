/*
 * Debug dialog that lists entity classes and creates an instance of the selected one through
 * Instance. The widgets are built only in the Lifecycle's onCreate callback, so setEntities,
 * update, show and hide need that callback to have run first. show reloads the class list from
 * EntitiesLoader each time, and update lets an observable push a new list. Create does nothing and
 * keeps the dialog open when no row is selected.
 */
package com.obtaren.gdxengine.entity.ui;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisDialog;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.obtaren.gdxengine.component.Lifecycle;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.entity.EntitiesLoader;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.utils.ActorUtils;
import com.obtaren.gdxengine.utils.Observer;

import java.util.Collection;

@Debug
public class AddEntityDialog extends Entity implements Observer<Collection<Class<? extends Entity>>> {
    private VisDialog visDialog;
    private VisList<Class<? extends Entity>> entitiesList;
    @ComponentProvider
    private Transform transform;

    @ComponentProvider
    private Lifecycle lifecycle() {
        Lifecycle lifecycle = new Lifecycle();
        lifecycle.onCreate = () -> {
            visDialog = new VisDialog("Create entity");
            visDialog.setHeight(500);
            VisTable table = new VisTable(true);
            visDialog.addCloseButton();
            visDialog.closeOnEscape();
            entitiesList = new VisList<>();

            VisTextButton cancelButton = new VisTextButton("Cancel");
            ActorUtils.onClick(cancelButton, () -> visDialog.hide());

            VisTextButton submitButton = new VisTextButton("Create");
            ActorUtils.onClick(submitButton, () -> {
                Class<? extends Entity> selected = entitiesList.getSelected();
                if (selected != null) {
                    Instance.get().create(selected);
                    visDialog.hide();
                }
            });

            // debugAll turns on scene2d debug outlines for the table and every actor inside it.
            table.debugAll();
            // The list spans both columns, so the two buttons sit side by side on the row below
            // it.
            table.add(new VisScrollPane(entitiesList)).colspan(2).row();
            table.add(cancelButton).expandX().center();
            table.add(submitButton).expandX().center();
            visDialog.add(table);
        };
        return lifecycle;
    }

    public void setEntities(Collection<Class<? extends Entity>> entities) {
        // The collection is copied into an array that replaces any earlier items, and an empty
        // collection leaves the list empty.
        entitiesList.setItems(entities.toArray(new Class[]{}));
    }

    @Override
    public void update(Object observable, Collection<Class<? extends Entity>> data) {
        setEntities(data);
    }

    public void show(Stage stage) {
        // The items are refreshed before showing, so classes loaded since the last show also
        // appear.
        setEntities(EntitiesLoader.get().getGameEntities());
        visDialog.show(stage);
    }

    public void hide() {
        visDialog.hide();
    }
}
