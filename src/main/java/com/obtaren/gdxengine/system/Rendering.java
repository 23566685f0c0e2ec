/*
 * Draws a frame for the engine. The first entity with both Camera and Transform acts as the main
 * camera: it is moved to its transform's position before the batch takes its projection. Every
 * entity with a Transform is then drawn in ascending z, each Drawer component getting the
 * transform's position, scale and rotation. The system never calls batch.begin or end, so the
 * batch must already be drawing when update runs.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.Drawer;
import com.obtaren.gdxengine.component.Transform;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Follows the main camera's transform, then calls every Drawer of the entities with a Transform,
 * in z order.
 */
public class Rendering extends EntitySystem {
    private final ComponentMapper<Transform> tm = ComponentMapper.getFor(Transform.class);
    private final ComponentMapper<Camera> cm = ComponentMapper.getFor(Camera.class);
    private final Family cameras = Family.all(Camera.class, Transform.class).get();
    private final Family transforms = Family.all(Transform.class).get();

    private Batch batch;

    public Rendering(Batch batch) {
        this.batch = batch;
    }

    @Override
    public void update(float deltaTime) {
        ImmutableArray<Entity> cameraEntities = getEngine().getEntitiesFor(cameras);
        // With no camera entity, the batch keeps whatever projection it had before.
        if (cameraEntities.size() > 0) {
            Entity mainCamera = cameraEntities.first();
            Camera camera = cm.get(mainCamera);
            Vector2 position = tm.get(mainCamera).getPosition();
            // Only x and y follow the transform; z is fixed at 0.
            camera.getCamera().position.set(position.x, position.y, 0);
            // Applying the viewport also updates the camera.
            camera.getViewport().apply();
            batch.setProjectionMatrix(camera.getCamera().combined);
        }

        // The entities are copied into a list because the engine's ImmutableArray cannot be
        // sorted.
        List<Entity> entities = new ArrayList<>();
        for (Entity entity : getEngine().getEntitiesFor(transforms)) {
            entities.add(entity);
        }
        // Ascending z: an entity at z 1 is drawn after, and so over, one at z 0. Ties keep engine
        // order because List.sort is stable.
        entities.sort(Comparator.comparing(entity -> tm.get(entity).getZ()));

        for (Entity entity : entities) {
            Transform transform = tm.get(entity);
            Vector2 position = transform.getPosition();
            Vector2 scale = transform.getScale();
            // Ashley families cannot match an interface, so each component is tested.
            for (Component component : entity.getComponents()) {
                // All drawers of one entity share that entity's transform and are drawn in
                // getComponents order.
                if (component instanceof Drawer) {
                    ((Drawer) component).draw(batch, deltaTime, position.x, position.y, scale.x, scale.y, transform.getRotation());
                }
            }
        }
    }
}
