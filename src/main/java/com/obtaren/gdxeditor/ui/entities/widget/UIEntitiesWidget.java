/*
 * Entities panel: a scrolling list of the selected screen's entity models, with a "+" button that
 * opens a class picker dialog. Picking a class builds an EntityModel named after that class,
 * passes it to the widget data's add, then to its creation callback. The widget observes its data
 * and rebuilds the whole list from getEntityModels on every notification, whatever the event.
 */
package com.obtaren.gdxeditor.ui.entities.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.provider.GameClassesProvider;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxeditor.ui.entities.dialog.UIEntitiesCreateDialog;
import com.obtaren.gdxengine.utils.ActorUtils;
import com.obtaren.gdxengine.utils.Event;
import com.obtaren.gdxengine.utils.Observer;

public class UIEntitiesWidget extends UIWidget<EntitiesWidgetData> implements Observer<Event> {

    private VisList<EntityModel> entitiesList;

    public UIEntitiesWidget(EntitiesWidgetData data) {
        super(data);
    }

    @Override
    public Actor create() {
        entitiesList = new VisList<>();

        // Subscribing and then calling update directly fills the list at build time, which needs
        // entitiesList to exist first.
        data.subscribe(this);
        update(data, null);

        VisScrollPane scrollPane = new VisScrollPane(entitiesList);
        scrollPane.addListener(new InputListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Entering the pane gives it scroll focus, so the mouse wheel scrolls the list
                // without a click first.
                scrollPane.getStage().setScrollFocus(scrollPane);
            }
        });

        UIEntitiesCreateDialog.Data createEntitiesDialogData = new UIEntitiesCreateDialog.Data();
        // The available classes are read once here, so classes the provider returns later do not
        // appear in the dialog.
        createEntitiesDialogData.classes = GameClassesProvider.get().getClasses().toArray(new Class[0]);
        createEntitiesDialogData.onEntityCreate = (entityClass) -> {
            // The model is named by the class's binary name from getName, so a nested class gets a
            // '$' in it.
            EntityModel entityModel = new EntityModel(entityClass.getName());
            data.add(entityModel);
            data.onEntityModelCreate.accept(entityModel);
        };

        UIEntitiesCreateDialog entitiesCreateDialog = new UIEntitiesCreateDialog(createEntitiesDialogData);
        // The dialog is built once up front and reused, so each "+" click shows the same dialog
        // and list.
        entitiesCreateDialog.create();

        VisTextButton addEntityButton = new VisTextButton("+");
        // The stage is looked up at click time because the button is not on any stage while create
        // runs.
        ActorUtils.onClick(addEntityButton, () -> entitiesCreateDialog.show(addEntityButton.getStage()));

        VisTable table = new VisTable(true);
        table.add(new VisLabel("Entities")).expandX().fillX();
        table.add(addEntityButton).row();
        table.add(scrollPane).colspan(2).expandX().fillX().row();

        return table;
    }

    @Override
    public void update(Object observable, Event event) {
        // A fresh libGDX Array is filled on each update because VisList.setItems takes an Array,
        // not a java.util.List.
        Array<EntityModel> entityModels = new Array<>();

        for (EntityModel entityModel : data.getEntityModels()) {
            entityModels.add(entityModel);
        }

        entitiesList.setItems(entityModels);
    }

}
