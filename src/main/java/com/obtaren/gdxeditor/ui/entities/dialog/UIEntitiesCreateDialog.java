/*
 * Modal-style dialog that lets the user pick one class from a list and reports the choice through
 * a callback in its data. create builds the dialog and must run before show or hide, which both
 * use the dialog field it sets. The create button hides the dialog before passing the selected
 * class to onEntityCreate.
 */
package com.obtaren.gdxeditor.ui.entities.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisDialog;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxengine.utils.ActorUtils;
import com.obtaren.gdxengine.utils.Consumer;

public class UIEntitiesCreateDialog extends UIWidget<UIEntitiesCreateDialog.Data> {

    private VisDialog dialog;

    public UIEntitiesCreateDialog(UIEntitiesCreateDialog.Data data) {
        super(data);
    }

    @Override
    public Actor create() {
        dialog = new VisDialog("Create entity");
        dialog.addCloseButton();

        VisList<Class<?>> entitiesList = new VisList<>();
        // Items are taken once from data.classes when create runs, so later changes to that array
        // are not shown.
        entitiesList.setItems(data.classes);

        VisTextButton closeButton = new VisTextButton("Close");
        ActorUtils.onClick(closeButton, this::hide);

        VisTextButton createButton = new VisTextButton("Create");
        ActorUtils.onClick(createButton, () -> {
            hide();
            data.onEntityCreate.accept(entitiesList.getSelected());
        });

        VisScrollPane scrollPane = new VisScrollPane(entitiesList);

        VisTable table = new VisTable(true);
        // The list scrolls once it grows past 400 pixels, and colspan 2 lets it span both buttons
        // in the row below.
        table.add(scrollPane).maxHeight(400f).colspan(2).row();
        table.add(closeButton).pad(8);
        table.add(createButton).pad(8);

        dialog.add(table);

        return dialog;
    }

    public void show(Stage stage) {
        dialog.show(stage);
    }

    public void hide() {
        dialog.hide();
    }

    public static class Data {

        public Class<?>[] classes;

        /**
         * Defaults to a no-op, so pressing create does nothing beyond hiding when no callback is
         * set.
         */
        public Consumer<Class<?>> onEntityCreate = (clazz) -> {};

    }

}
