/*
 * Describes an entity to build: its class, its transform values and its child nodes, forming a
 * tree. The builder fills one node through chained calls. build hands that node over and starts a
 * fresh one, so one builder can make several nodes that share no state.
 */
package com.obtaren.gdxengine.component;

import com.badlogic.ashley.core.Entity;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EntityNode {

    public Class<? extends Entity> entityClass;
    public List<EntityNode> children = new LinkedList<>();
    public TransformModel transformModel = new TransformModel();

    public static EntityNodeBuilder builder(){
        return new EntityNodeBuilder();
    }

    public static class EntityNodeBuilder{
        private EntityNode entityNode = new EntityNode();

        public EntityNodeBuilder className(Class<? extends Entity> className){
            entityNode.entityClass = className;
            return this;
        }

        public EntityNodeBuilder moveTo(float x, float y){
            entityNode.transformModel.position.set(x, y);
            return this;
        }

        /**
         * Adds to the current position: moveTo(2, 3) then moveBy(1, 1) gives (3, 4).
         */
        public EntityNodeBuilder moveBy(float x, float y){
            entityNode.transformModel.position.add(x, y);
            return this;
        }

        /**
         * Rotations add up, while scaleTo replaces the scale.
         */
        public EntityNodeBuilder rotateBy(float degrees){
            entityNode.transformModel.rotation += degrees;
            return this;
        }

        public EntityNodeBuilder scaleTo(float x, float y){
            entityNode.transformModel.scale.set(x, y);
            return this;
        }

        /**
         * Appends in order; repeated calls add more children.
         */
        public EntityNodeBuilder children(EntityNode... entityNodes){
            entityNode.children.addAll(Arrays.asList(entityNodes));
            return this;
        }

        public EntityNodeBuilder setZ(float z) {
            entityNode.transformModel.z = z;
            return this;
        }

        public EntityNode build(){
            var node = entityNode;
            entityNode = new EntityNode();

                return node;
        }
    }
}
