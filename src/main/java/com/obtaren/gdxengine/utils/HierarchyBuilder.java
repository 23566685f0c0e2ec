/*
 * Creates a root entity of one class plus one entity per registered child class, all through
 * Instance.get().create. Each child is attached to the root's Transform. Children are created in
 * the order they were added, and repeats give separate entities.
 */
package com.obtaren.gdxengine.utils;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.instance.Instance;

import java.util.LinkedList;
import java.util.List;

public class HierarchyBuilder
{
    private Class<? extends Entity> clazz;
    private List<Class<? extends Entity>> children;

    public HierarchyBuilder(Class<? extends Entity> clazz)
    {
        this.clazz = clazz;
        this.children = new LinkedList<Class<? extends Entity>>();
    }

    public HierarchyBuilder child(Class<? extends Entity> clazz)
    {
        children.add(clazz);
        return this;
    }

    public Entity build()
    {
        Entity entity = Instance.get().create(clazz);

        for (Class<? extends Entity> c : children)
        {
            Entity e = Instance.get().create(c);
            // When the root has no Transform, the child is still created but left unattached.
            Transform transform = entity.getComponent(Transform.class);

            if (transform != null)
            {
                transform.addChild(e);
            }
        }

        return entity;
    }
}
