/*
 * Checks that a screen saved through ScreenLoader is rebuilt by a later show with its parent and
 * child transforms. The test starts headless Gdx and points ScreenLoader at a temporary directory.
 * It shows a first screen and confirms the model loaded under the class name is empty. It then
 * builds a rotated parent crate with a child, serializes and saves it, shows a fresh screen of the
 * same class, and reads the rebuilt positions back.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.HeadlessGdx;
import com.obtaren.example.Crate;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.instance.Instance;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SerializedBaseScreenTest {

    /**
     * The subclass's fully qualified class name is the name the test loads, serializes and saves
     * under.
     */
    static class SavedScreen extends SerializedBaseScreen {
        SavedScreen() {
            super(new AssetManager(), ScreenConfig.get(), null);
        }
    }

    @Test
    void aSavedScreenIsRebuiltWithItsTransformsAndChildren(@TempDir File directory) {
        HeadlessGdx.start();
        ScreenLoader.init(directory);
        String name = SavedScreen.class.getName();

        SavedScreen first = new SavedScreen();
        first.show();
        // Right after the first show, loading by the class name must give a model with that name
        // and no entities.
        assertEquals(name, ScreenLoader.get().load(name).getName());
        assertTrue(ScreenLoader.get().load(name).getEntitiesList().isEmpty());

        Entity parent = Instance.get().create(Crate.class);
        Entity child = Instance.get().create(Crate.class);
        Transform parentTransform = parent.getComponent(Transform.class);
        parentTransform.moveTo(2, 3);
        parentTransform.setRotation(90);
        parentTransform.addChild(child);
        child.getComponent(Transform.class).moveTo(1, 0);
        ScreenModel model = ScreenLoader.get().serialize(first, name);
        // Two crates exist but only one entry is expected, so the child is held under its parent
        // rather than listed beside it.
        assertEquals(1, model.getEntitiesList().size());
        ScreenLoader.get().save(model);

        // A new instance of the same class shows again and rebuilds its entities from the model
        // saved just above.
        new SavedScreen().show();
        Entity loaded = Instance.get().find(Crate.class);
        Transform transform = loaded.getComponent(Transform.class);
        assertNull(transform.getParent());
        assertEquals(2, transform.getPosition().x, 1e-4);
        assertEquals(3, transform.getPosition().y, 1e-4);
        // The expected (2, 4) holds if the child's move to (1, 0) is in the parent's frame:
        // rotating (1, 0) by 90 degrees gives (0, 1), and adding the parent's (2, 3) gives (2, 4),
        // with the parent's 90 degree rotation carried over.
        Transform childTransform = transform.getChildren().get(0).getComponent(Transform.class);
        assertEquals(2, childTransform.getPosition().x, 1e-4);
        assertEquals(4, childTransform.getPosition().y, 1e-4);
        assertEquals(90, childTransform.getRotation(), 1e-4);
    }
}
