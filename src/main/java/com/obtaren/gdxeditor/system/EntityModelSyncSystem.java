/*
 * Copies each editable entity's live Transform back into the TransformModel stored in its
 * EntityModel, so the model follows edits made in the editor. It visits only entities that have
 * both EditableEntity and Transform components. It does this once per interval of 5, measured in
 * the engine's delta-time units. After copying, it saves the currently selected screen through
 * ScreenModelLoader.
 */
package com.obtaren.gdxeditor.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IntervalIteratingSystem;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.entity.project.ProjectEntity;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.TransformModel;
import com.obtaren.gdxengine.component.annotations.Dependency;

public class EntityModelSyncSystem extends IntervalIteratingSystem {

    @Dependency(ID = "project")
    private ProjectEntity projectEntity;

    public EntityModelSyncSystem() {
        super(Family.all(EditableEntity.class, Transform.class).get(), 5);
    }

    @Override
    protected void processEntity(Entity entity) {
        EditableEntity editableEntity = entity.getComponent(EditableEntity.class);
        TransformModel transformModel = editableEntity.entityModel.getTransform();
        Transform transform = entity.getComponent(Transform.class);
        // Position, rotation, scale, offset and z are all copied, so the model matches every
        // transform field it stores.
        transformModel.setPosition(transform.getPosition());
        transformModel.setRotation(transform.getRotation());
        transformModel.setScale(transform.getScale());
        transformModel.setOffset(transform.getOffset());
        transformModel.setZ(transform.getZ());
        // The save sits inside processEntity, so it runs once per matching entity in each
        // interval; with three editable entities the same screen is written three times. When no
        // screen is selected, the models still update but nothing is saved.
        if (projectEntity.screenData.selectedScreen != null){
            ScreenModelLoader.get().save(projectEntity.screenData.selectedScreen, projectEntity.screenData.selectedScreen.getName());
        }
    }
}
