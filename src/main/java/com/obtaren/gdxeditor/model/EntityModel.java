/*
 * Holds the saved description of one editor entity, made of a class name string, a TransformModel
 * and a list of child EntityModels, so models nest into a tree. Every constructor and the nested
 * builder set the same three final fields. The one- and two-argument constructors start with an
 * empty mutable child list, and the one-argument form also starts with a fresh TransformModel.
 */
package com.obtaren.gdxeditor.model;

import com.obtaren.gdxengine.component.TransformModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains model for one entity
 */
public class EntityModel implements Serializable {

    private final String entityClass;
    private final TransformModel transform;
    private final List<EntityModel> children;

    public EntityModel(String entityClass) {
        this.entityClass = entityClass;
        this.transform = new TransformModel();
        this.children = new ArrayList<>();
    }

    public EntityModel(String entityClass, TransformModel transform) {
        this.entityClass = entityClass;
        this.transform = transform;
        this.children = new ArrayList<>();
    }

    /**
     * The given list is stored as passed, so later changes the caller makes to it show up in this
     * model's children.
     */
    public EntityModel(String entityClass, TransformModel transform, List<EntityModel> children) {
        this.entityClass = entityClass;
        this.transform = transform;
        this.children = children;
    }

    /**
     * Returns only the entity class string, so two models of the same class print alike.
     */
    @Override
    public String toString() {
        return entityClass;
    }

    public String getEntityClass() {
        return entityClass;
    }

    public TransformModel getTransform() {
        return transform;
    }

    /**
     * Returns the stored list itself, so adding or removing children through it changes this model
     * directly.
     */
    public List<EntityModel> getChildren() {
        return children;
    }

    /**
     * Starts with a fresh TransformModel and an empty child list, while entityClass stays null
     * unless setEntityClass is called.
     */
    public static class EntityModelBuilder{
        private String entityClass;
        private TransformModel transform = new TransformModel();
        private List<EntityModel> children = new ArrayList<>();

        public EntityModelBuilder setEntityClass(String entityClass) {
            this.entityClass = entityClass;
            return this;
        }

        public EntityModelBuilder setTransform(TransformModel transform) {
            this.transform = transform;
            return this;
        }

        public EntityModelBuilder setChildren(List<EntityModel> children) {
            this.children = children;
            return this;
        }

        /**
         * Appends to whichever list is current, so after setChildren the caller's list is modified
         * as well.
         */
        public EntityModelBuilder addChild(EntityModel entityModel) {
            this.children.add(entityModel);
            return this;
        }

        /**
         * Passes the builder's own list, so children added through this builder after build also
         * appear in the model already built.
         */
        public EntityModel build() {
            return new EntityModel(entityClass, transform, children);
        }
    }
}
