/*
 * Tree node that shows an entity's simple class name as a label and keeps the entity itself as its
 * value, which HUD reads back on selection.
 */
package com.obtaren.gdxengine.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.kotcrab.vis.ui.widget.VisLabel;

public class EntityTreeNode extends Tree.Node {
	public EntityTreeNode(Entity value) {
		super(new VisLabel(value.getClass().getSimpleName()));
		setValue(value);
	}
}
