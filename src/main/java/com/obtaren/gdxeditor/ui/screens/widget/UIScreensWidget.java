/*
 * Shows the screen models as a selectable list, with a + button that opens the create dialog. It
 * subscribes to the data in its constructor and rebuilds the list items from the current models on
 * every notification. Choosing a list entry sets the data's selection, which notifies observers,
 * and then calls onScreenSelect.
 */
package com.obtaren.gdxeditor.ui.screens.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxeditor.ui.UIWidget;
import com.obtaren.gdxeditor.ui.screens.dialog.UICreateScreenDialog;
import com.obtaren.gdxengine.utils.ActorUtils;
import com.obtaren.gdxengine.utils.Observer;

public class UIScreensWidget extends UIWidget<ScreensWidgetData> implements Observer {
    private VisList<ScreenModel> screensList;

    public UIScreensWidget(ScreensWidgetData data) {
        super(data);
        // create must run before the data notifies, because update uses screensList.
        data.subscribe(this);
    }

    @Override
    public Actor create() {
        screensList = new VisList<>();
        // Copies the current models into a libGDX Array, so the list does not follow later changes
        // to the Java list until update refills it.
        screensList.setItems(new Array(data.getScreenModels().toArray()));
        screensList.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The selection is set before onScreenSelect runs, so the save dispatched by the
                // notification carries the newly selected screen.
                data.setSelectedScreen(screensList.getSelected());
                data.onScreenSelect.accept(screensList.getSelected());
            }
        });

        UICreateScreenDialog.Data dialogData = new UICreateScreenDialog.Data();
        // The dialog gets the callback the data holds at this moment; a later replacement on data
        // does not reach the dialog.
        dialogData.onScreenCreate = data.onScreenCreate;
        UICreateScreenDialog createScreenDialog = new UICreateScreenDialog(dialogData);
        // The dialog is built once and shown again on each click.
        createScreenDialog.create();

        VisTextButton createScreenButton = new VisTextButton("+");
        ActorUtils.onClick(createScreenButton, () -> {
            // The button's stage is read at click time, so the button has to be on a stage by
            // then.
            createScreenDialog.show(createScreenButton.getStage());
        });

        VisTable table = new VisTable(true);
        table.add(new VisLabel("Screens")).expandX().fillX();
        table.add(createScreenButton).row();
        table.add(screensList).colspan(2).expandX().fillX();

        return table;
    }

    @Override
    public void update(Object observable, Object data) {
        screensList.setItems(new Array(this.data.getScreenModels().toArray()));
    }

}
