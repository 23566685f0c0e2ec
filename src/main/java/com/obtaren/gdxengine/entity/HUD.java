/*
 * Debug-marked entity that builds, on first request, a collapsible panel on the right listing
 * entities and the components of the selected one. The entities list, components list and shape
 * renderer arrive through Dependency-tagged fields and the Transform through a ComponentProvider
 * field; none are assigned here, so they must be filled before actorContainer is first called.
 * Selecting a tree node moves a TransformDrawer from the previous entity to the new one and points
 * the components list at it.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisScrollPane;
import com.kotcrab.vis.ui.widget.VisSplitPane;
import com.kotcrab.vis.ui.widget.VisTable;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxeditor.entity.ShapeRendererEntity;
import com.obtaren.gdxengine.component.ActorContainer;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.ComponentProvider;
import com.obtaren.gdxengine.component.annotations.Debug;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.entity.ui.AddEntityDialog;
import com.obtaren.gdxengine.entity.ui.entities.EntitiesList;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.ui.UIUtils;
import com.obtaren.gdxengine.utils.ActorUtils;

@Debug
public class HUD extends Entity {

	@ComponentProvider
	private Transform transform;

	@Dependency(ID = "entitiesList")
	private EntitiesList entitiesList;

	@Dependency(ID = "componentsList")
	private ComponentsList componentsList;

	@Dependency(ID = "shapeRenderer")
	private ShapeRendererEntity shapeRendererEntity;

	/**
	 * Entity that currently holds this HUD's TransformDrawer; null until the first selection.
	 */
	private Entity selectedEntity;

	/**
	 * Cached result of actorContainer, so the panel and its listeners are built once.
	 */
	private ActorContainer actorContainer;

  public ActorContainer actorContainer() {
  	if (actorContainer != null) {
  		return actorContainer;
	  }

    // Root fills its parent and aligns content top right, so the panel docks on the right edge.
    Table root = new Table();
    root.setFillParent(true);
    root.top().right();

    VisTable panelTable = new VisTable();
    panelTable.setBackground("default-pane");
    // childrenOnly keeps the panel background from taking touches while its widgets still receive
    // input.
    panelTable.setTouchable(Touchable.childrenOnly);
    Cell titleCell = panelTable.add(new VisLabel("Debug"));
    titleCell.pad(8f).left().row();
    // Empty cell that later holds the split pane; a tap on the title toggles it.
    Cell<Actor> contentCell = panelTable.add().expand();
    contentCell.pad(8f);

    entitiesList.getActor().addListener(new ChangeListener() {
	    @Override
	    public void changed(ChangeEvent event, Actor actor) {
		    // Change events can fire with no node selected, so a null node is skipped; node values
		    // are entities, as EntityTreeNode stores them.
		    if (entitiesList.getActor().getSelectedNode() != null) {
			    handleEntitySelect((Entity) entitiesList.getActor().getSelectedNode().getValue());
		    }
	    }
    });

    VisScrollPane entitiesScrollPane = new VisScrollPane(entitiesList.getActor());
    UIUtils.addScrollFocus(entitiesScrollPane);

    // One dialog is created and reused for every click; show gets the button's stage at click
    // time.
    AddEntityDialog addEntityDialog = Instance.get().create(AddEntityDialog.class);

    final VisTextButton addEntityButton = new VisTextButton("+");
    ActorUtils.onClick(addEntityButton, () -> addEntityDialog.show(addEntityButton.getStage()));

    VisTable entitiesTable = new VisTable();
    entitiesTable.top().left();
    entitiesTable.add(new VisLabel("Entities")).left().top();
    entitiesTable.add(addEntityButton).row();
    entitiesTable.add(entitiesScrollPane).grow();

    VisScrollPane componentsScrollPane = new VisScrollPane(componentsList.getActor());
    UIUtils.addScrollFocus(componentsScrollPane);

    VisTable componentsTable = new VisTable();
    componentsTable.top().left();
    componentsTable.add(new VisLabel("Components")).left().top().row();
    componentsTable.add(componentsScrollPane).fillX().expandX();

    // true makes a vertical split, with entities above components.
    VisSplitPane splitPane = new VisSplitPane(entitiesTable, componentsTable, true);

    // One-element array so the anonymous listener can flip a flag local to this method; false
    // means the content is shown.
    final boolean[] hidden = {false};

    titleCell.getActor().addListener(new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
      }

      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        hidden[0] = !hidden[0];

        // Hiding clears the cell so the panel shrinks to its title; showing puts the same split
        // pane back with the same alignment.
        if (hidden[0]) {
          contentCell.clearActor();
        } else {
          contentCell.setActor(splitPane).fill().top().left();
        }
      }
    });

    contentCell.setActor(splitPane).fill().top().left();

    // Panel spans the full height but is capped at 500 units wide.
    root.add(panelTable).expandY().fillY().maxWidth(500f);

	  this.actorContainer = new ActorContainer(root);
    return this.actorContainer;
  }

  private void handleEntitySelect(Entity entity) {
  	// Removing the drawer from the previous entity keeps only the selected entity drawing its
  	// transform; reselecting the same entity swaps its drawer for a new one.
  	if (selectedEntity != null) {
  		selectedEntity.remove(TransformDrawer.class);
	  }

  	selectedEntity = entity;
  	// Reads the shape renderer on every selection, so shapeRendererEntity must be injected by
  	// then.
  	TransformDrawer transformDrawer = new TransformDrawer(shapeRendererEntity.shapeRenderer, selectedEntity);
  	transformDrawer.isSelected = true;
  	selectedEntity.add(transformDrawer);

	  componentsList.setSelectedEntity(entity);
  }
}
