/*
 * Drives the F9 debug mode from start to end on ExampleScreen, with Gdx.input as a Mockito mock.
 * The first F9 builds a HUD stage, and its "+" dialog creates a Crate. Selecting the Crate in the
 * entity list lets the transform fields edit it. Control with drag and scroll pans and zooms the
 * main camera, and F5 or Ctrl+S write the screen file. A second F9 removes the debug entities, and
 * F5 then writes nothing. Each step relies on state left by the one before, through the shared
 * Instance and ScreenLoader singletons.
 */
package com.obtaren.gdxengine.system;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.obtaren.HeadlessGdx;
import com.obtaren.example.Crate;
import com.obtaren.example.ExampleScreen;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.EntitiesLoader;
import com.obtaren.gdxengine.entity.EntityTreeNode;
import com.obtaren.gdxengine.entity.HUD;
import com.obtaren.gdxengine.entity.MainCamera;
import com.obtaren.gdxengine.entity.camera.CameraController;
import com.obtaren.gdxengine.entity.ui.entities.EntitiesList;
import com.obtaren.gdxengine.instance.Instance;
import com.obtaren.gdxengine.screen.ScreenLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static com.obtaren.HeadlessGdx.button;
import static com.obtaren.HeadlessGdx.click;
import static com.obtaren.HeadlessGdx.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.when;

class DebugModeSystemTest {

    /**
     * The key is stubbed as just pressed for exactly one render, so the debug system sees one
     * press, then reset so later frames do not toggle it again.
     */
    private static void pressF9(ExampleScreen screen) {
        when(Gdx.input.isKeyJustPressed(Input.Keys.F9)).thenReturn(true);
        screen.render(0.1f);
        when(Gdx.input.isKeyJustPressed(Input.Keys.F9)).thenReturn(false);
    }

    @Test
    void f9BuildsDebugModeOnAScreenAndRemovesItAgain(@TempDir File directory) {
        HeadlessGdx.start();
        ScreenLoader.init(directory);
        EntitiesLoader.get("com.obtaren.example");
        ExampleScreen screen = new ExampleScreen(new AssetManager(), ScreenConfig.get(), null);
        screen.show();
        screen.resize(1280, 720);
        // The file is named after the screen class inside the temporary directory, and the save
        // checks below delete it and load it by this path.
        File saved = new File(directory, ExampleScreen.class.getName());
        // Captured once after show, and later key, touch and scroll events are sent straight to it
        // instead of being polled from the mock.
        InputProcessor input = Gdx.input.getInputProcessor();

        pressF9(screen);
        HUD hud = Instance.get().find(HUD.class);
        Stage debugStage = hud.actorContainer().getActor().getStage();
        assertNotNull(debugStage);

        click(button(debugStage, "+"));
        // The list's first item is expected to be Crate, drawn from the package given to
        // EntitiesLoader above.
        VisList<Class<?>> classes = find(debugStage.getRoot(), VisList.class, list -> true);
        assertEquals(Crate.class, classes.getItems().first());
        classes.setSelected(Crate.class);
        click(button(debugStage, "Create"));
        // Lets the hidden dialog fade out, so it no longer takes touches.
        for (int frame = 0; frame < 3; frame++) {
            screen.render(1f);
        }
        Entity crate = Instance.get().find(Crate.class);
        assertNotNull(crate);

        EntitiesList entitiesList = Instance.get().find(EntitiesList.class);
        // Selecting the crate's tree node must mark the crate's TransformDrawer as selected.
        for (EntityTreeNode node : entitiesList.getActor().getRootNodes()) {
            if (node.getValue() == crate) {
                entitiesList.getActor().getSelection().set(node);
            }
        }
        assertTrue(crate.getComponent(TransformDrawer.class).isSelected);
        // The first field reading "0.0" is taken as the z field, and the change event is fired by
        // hand because setText alone does not notify listeners.
        VisTextField z = find(debugStage.getRoot(), VisTextField.class, field -> field.getText().equals("0.0"));
        z.setText("3");
        z.fire(new ChangeListener.ChangeEvent());
        assertEquals(3, crate.getComponent(Transform.class).getZ());

        MainCamera mainCamera = Instance.get().find(MainCamera.class);
        Transform camera = mainCamera.getComponent(Transform.class);
        // With control held, dragging by (80, 40) pixels must move the camera by (-1, +0.5) from
        // the world centre, so screen y down means camera y up. Scrolling by 2 must take zoom from
        // 1 to 1.2.
        input.keyDown(Input.Keys.CONTROL_LEFT);
        input.touchDown(100, 100, 0, 0);
        input.touchDragged(180, 140, 0);
        input.scrolled(2);
        assertEquals(ScreenConfig.get().worldWidth / 2 - 1, camera.getPosition().x, 1e-4);
        assertEquals(ScreenConfig.get().worldHeight / 2 + 0.5f, camera.getPosition().y, 1e-4);
        assertEquals(1.2f, ((OrthographicCamera) mainCamera.getComponent(Camera.class).getCamera()).zoom, 1e-4);
        // Scrolling by -20 would give 1.2 - 2.0 = -0.8, but the zoom must stop at 0.1.
        input.scrolled(-20);
        assertEquals(0.1f, ((OrthographicCamera) mainCamera.getComponent(Camera.class).getCamera()).zoom, 1e-4);

        // Deleting first means the file's presence afterwards proves that F5 wrote it.
        saved.delete();
        input.keyDown(Input.Keys.F5);
        assertEquals(1, ScreenLoader.get().load(saved).getEntitiesList().size());
        saved.delete();
        // Ctrl+S is read by polling during render, unlike F5, which arrives as a keyDown event.
        when(Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)).thenReturn(true);
        when(Gdx.input.isKeyJustPressed(Input.Keys.S)).thenReturn(true);
        screen.render(0.1f);
        assertEquals(1, ScreenLoader.get().load(saved).getEntitiesList().size());

        // The second press must remove the HUD and CameraController entities and take the HUD
        // actor off its stage, after which F5 must not write the file.
        pressF9(screen);
        assertNull(Instance.get().find(HUD.class));
        assertNull(Instance.get().find(CameraController.class));
        assertNull(hud.actorContainer().getActor().getStage());
        saved.delete();
        input.keyDown(Input.Keys.F5);
        assertFalse(saved.exists());
    }
}
