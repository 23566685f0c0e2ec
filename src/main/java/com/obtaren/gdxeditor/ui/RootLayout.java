/*
 * Builds the editor's root UI as an Ashley entity. The actor container provider creates the
 * screens and entities layouts, makes the entities data observe the screens data, and stacks both
 * widgets in a padded table. That table becomes the right side of a horizontal split pane filling
 * its parent.
 */
package com.obtaren.gdxeditor.ui;

import com.badlogic.ashley.core.Entity;
import com.kotcrab.vis.ui.widget.VisSplitPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.obtaren.gdxeditor.ui.entities.EntitiesLayout;
import com.obtaren.gdxeditor.ui.entities.widget.EntitiesWidgetData;
import com.obtaren.gdxeditor.ui.screens.ScreensLayout;
import com.obtaren.gdxeditor.ui.screens.widget.ScreensWidgetData;
import com.obtaren.gdxengine.component.ActorContainer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.screen.EventDispatcher;

public class RootLayout extends Entity {

    @Dependency(ID = "eventDispatcher")
    private EventDispatcher eventDispatcher;

    @ComponentProvider
    public Transform transform;

    @ComponentProvider
    public ActorContainer actorContainer() {
        ScreensLayout screensLayout = Instance.get().create(ScreensLayout.class);
        UIWidget<ScreensWidgetData> screensWidget = screensLayout.create();

        EntitiesLayout entitiesLayout = Instance.get().create(EntitiesLayout.class);
        // The screens data has to be handed over before entitiesLayout.create(), because create
        // copies it into the entities widget data and its creation callback reads it.
        entitiesLayout.setScreensWidgetData(screensWidget.getData());
        UIWidget<EntitiesWidgetData> entitiesWidget = entitiesLayout.create();

        // Subscribing makes every notification from the screens data reach the entities data's
        // update, which then asks the entities widget to rebuild its list.
        screensWidget.data.subscribe(entitiesWidget.data);

        VisTable table = new VisTable(true);
        table.top();
        table.pad(8);
        table.setBackground("default-pane");
        table.add(screensWidget.create()).expandX().fillX().row();
        table.add(entitiesWidget.create()).expandX().fillX().row();
        table.addSeparator();

        // With vertical set to false the split is left and right: an empty table on the left and
        // the widgets table on the right.
        VisSplitPane visSplitPane = new VisSplitPane(new VisTable(), table, false);
        visSplitPane.setFillParent(true);
        // The left pane starts at 70% of the width, and dragging is clamped to between 30% and
        // 90%.
        visSplitPane.setMaxSplitAmount(0.9f);
        visSplitPane.setMinSplitAmount(0.3f);
        visSplitPane.setSplitAmount(0.7f);

        return new ActorContainer(visSplitPane);
    }

}
