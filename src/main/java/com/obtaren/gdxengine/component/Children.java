/*
 * Component listing an entity's child nodes. Both constructors copy the given nodes into its own
 * list, which cannot be replaced but can still change.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Component;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class Children implements Component {
    public final List<EntityNode> nodes = new LinkedList<>();

    public Children(List<EntityNode> nodes) {
        this.nodes.addAll(nodes);
    }

    public Children(EntityNode... nodes) {
        this.nodes.addAll(Arrays.asList(nodes));
    }
}
