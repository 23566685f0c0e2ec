/*
 * Builds a dialog with a name field and Cancel and Create buttons, and reports the choice through
 * the callbacks in Data. create must run once before show or hide, since both use the dialog it
 * builds. The same dialog can then be shown again. Each button hides the dialog before running its
 * callback.
 */
package com.obtaren.gdxeditor.ui.screens.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisDialog;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxengine.utils.ActorUtils;
import com.obtaren.gdxengine.utils.Consumer;

public class UICreateScreenDialog extends UIWidget<UICreateScreenDialog.Data> {
    private VisDialog dialog;
    private VisTextField screenNameField;

    public UICreateScreenDialog(Data data) {
        super(data);
    }

    @Override
    public Actor create() {
        screenNameField = new VisTextField();

        VisTextButton cancelButton = new VisTextButton("Cancel");
        ActorUtils.onClick(cancelButton, () -> {
            hide();
            data.onCancel.run();
        });

        VisTextButton submitButton = new VisTextButton("Create");
        ActorUtils.onClick(submitButton, () -> {
            hide();
            // The text is passed as typed, even when empty. The field is not cleared, so reopening
            // the dialog shows the last name.
            data.onScreenCreate.accept(screenNameField.getText());
        });

        dialog = new VisDialog("Create project");
        // The close button and Escape close the dialog without running either callback; only the
        // two buttons run them.
        dialog.addCloseButton();
        dialog.closeOnEscape();

        // The label and the field each span both columns, and the two buttons share the last row.
        VisTable table = new VisTable(true);
        table.add(new VisLabel("Enter project name")).colspan(2).expandX().fillX().left().row();
        table.add(screenNameField).colspan(2).expandX().fillX().row();
        table.add(cancelButton);
        table.add(submitButton).row();
        dialog.add(table);

        return dialog;
    }

    public void show(Stage stage) {
        dialog.show(stage);
    }

    public void hide() {
        dialog.hide();
    }

    /**
     * The defaults are no-ops, so a callback left unset can still be called without a null check.
     */
    public static class Data {
        public Consumer<String> onScreenCreate = (screenName) -> {};
        public Runnable onCancel = () -> {};
    }
}
