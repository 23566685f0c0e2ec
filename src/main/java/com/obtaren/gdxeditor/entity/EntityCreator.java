/*
 * Rebuilds the editor's entities from EntityModel data. recreate removes every entity carrying
 * EditableEntity. createEntity finds each model's class among GameClassesProvider's classes by
 * full name and instantiates it through Instance. It then attaches an EditableEntity pointing back
 * to the model, plus a Transform built from the model's transform.
 */
package com.obtaren.gdxeditor.entity;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.provider.GameClassesProvider;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.annotations.Dependency;
import com.obtaren.gdxengine.instance.Instance;

import java.util.List;

@Dependency(ID = "entityCreator")
public class EntityCreator extends Entity {

    /**
     * Clear current editable entities and recreate them from list of EntityModel
     *
     * @param entityModels
     *         List of EntityModel
     */
    public void recreate(List<EntityModel> entityModels) {
        Instance.get().remove(Family.all(EditableEntity.class).get());

        // Results are discarded, so models whose class is not found are skipped. An empty list
        // only clears the existing entities.
        for (EntityModel entityModel : entityModels) {
            createEntity(entityModel);
        }
    }

    /**
     * Create new Entity from EntityModel, using its entity class name
     *
     * @param entityModel
     * @return Entity instance
     */
    public Entity createEntity(EntityModel entityModel) {
        Entity entity = null;
        Class<?> entityClass = findEntityClassByName(entityModel.getEntityClass());

        // An unknown name prints a message and returns null instead of throwing.
        if (entityClass == null) {
            System.out.println("Class " + entityModel.getEntityClass() + " not loaded!");
            return null;
        }

        try {
            EditableEntity editableEntity = new EditableEntity();
            editableEntity.entityModel = entityModel;
            entity = Instance.get().create((Class<? extends Entity>) entityClass);

            entity.add(editableEntity);
            entity.add(new Transform(entity, entityModel.getTransform()));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return entity;
    }

    private Class<?> findEntityClassByName(final String className) {
        Class<?> entityClass = null;
        for (Class<? extends Entity> clazz : GameClassesProvider.get().getClasses()) {
            // The comparison uses getName, so the model must hold the fully qualified name. The
            // first match wins.
            if (clazz.getName().equals(className)) {
                entityClass = clazz;
                break;
            }
        }

        return entityClass;
    }

}
