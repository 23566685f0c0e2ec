/*
 * Serializable tree description of an entity: a class name string, a transform model and child
 * models. Constructors supply a new TransformModel or an empty list for any part not given.
 * toString returns only the class name.
 */
package com.obtaren.gdxengine.entity;

import com.obtaren.gdxengine.component.TransformModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EntityModel implements Serializable {
	public final String entityClass;
	public final TransformModel transform;
	public final List<EntityModel> children;

	public EntityModel(String entityClass) {
		this.entityClass = entityClass;
		this.transform = new TransformModel();
		this.children = new ArrayList<EntityModel>();
	}

	public EntityModel(String entityClass, TransformModel transform) {
		this.entityClass = entityClass;
		this.transform = transform;
		this.children = new ArrayList<EntityModel>();
	}

	/**
	 * Stores the given list reference, so later changes to that list show up in the model's
	 * children.
	 */
	public EntityModel(String entityClass, TransformModel transform, List<EntityModel> children) {
		this.entityClass = entityClass;
		this.transform = transform;
		this.children = children;
	}

	@Override
	public String toString() {
		return this.entityClass;
	}

	/**
	 * entityClass stays null unless set, and transform and children start as fresh defaults.
	 */
	public static class EntityModelBuilder {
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
		 * Each build creates a new model but passes the builder's same transform and children
		 * objects, so two builds from one builder share them.
		 */
		public EntityModel build() {
			return new EntityModel(entityClass, transform, children);
		}
	}
}
