/*
 * Drives the editor screen end to end on the headless setup. Tests write screen files into a
 * per-test temporary directory through the shared screen model loader, open that directory as a
 * project, then act on the stage widgets or the installed input processor. They check the editable
 * entities in the shared engine and the files on disk. The loader, the engine behind
 * Instance.get() and Gdx.input are process-wide, so each test points the loader at its own
 * directory and writes any screens it needs before open builds the editor.
 */
package com.obtaren.gdxeditor;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.kotcrab.vis.ui.widget.VisLabel;
import com.kotcrab.vis.ui.widget.VisList;
import com.kotcrab.vis.ui.widget.VisTextButton;
import com.kotcrab.vis.ui.widget.VisTextField;
import com.obtaren.HeadlessGdx;
import com.obtaren.example.Crate;
import com.obtaren.gdxeditor.component.EditableEntity;
import com.obtaren.gdxeditor.component.TransformDrawer;
import com.obtaren.gdxeditor.entity.EditorGrid;
import com.obtaren.gdxeditor.entity.EditorGridDrawer;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.Camera;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.TransformModel;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.MainCamera;
import com.obtaren.gdxengine.instance.Instance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.ArgumentCaptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static com.obtaren.HeadlessGdx.button;
import static com.obtaren.HeadlessGdx.click;
import static com.obtaren.HeadlessGdx.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

class EditorScreenTest {

    /**
     * Fresh for each test; it is both the project root handed to openProject and the folder screen
     * files are written to.
     */
    @TempDir
    File directory;

    /**
     * Set by open; tests that render frames or read its input processor use it only after open has
     * run.
     */
    private EditorScreen screen;

    @BeforeEach
    void start() {
        // Runs before every test; the Ctrl+S test stubs Gdx.input with Mockito, so the input left
        // in place here has to be a mock.
        HeadlessGdx.start();
    }

    /**
     * Coordinates are read as x,y pairs, one crate each: ("two", 2, 2, 3, 3) saves two crates at
     * (2,2) and (3,3); an odd count makes the read at i + 1 run past the array end.
     */
    private void writeScreen(String name, float... crateCoordinates) {
        List<EntityModel> models = new ArrayList<>();
        for (int i = 0; i < crateCoordinates.length; i += 2) {
            TransformModel transform = new TransformModel();
            transform.setPosition(crateCoordinates[i], crateCoordinates[i + 1]);
            models.add(new EntityModel(Crate.class.getName(), transform));
        }
        // The loader is a shared singleton, so it is pointed at this test's directory before
        // saving, else the file would go wherever a previous test left it.
        ScreenModelLoader.get().setScreensDir(directory);
        ScreenModelLoader.get().save(new ScreenModel(name, models), name);
    }

    private Stage open() {
        // The package name is where the editor looks for entity classes, which is how Crate
        // becomes available.
        GdxEditor.openProject(directory, "com.obtaren.example");
        screen = new EditorScreen(new AssetManager(), ScreenConfig.get(), null);
        // show comes before resize; the click test relies on the 1280 by 720 size, whose centre is
        // pixel (640, 360).
        screen.show();
        screen.resize(1280, 720);
        return screen.getStage();
    }

    /**
     * Only entities carrying EditableEntity, the ones built from the selected screen, so the grid
     * and camera are not counted.
     */
    private static ImmutableArray<Entity> editableEntities() {
        return Instance.get().getEngine().getEntitiesFor(Family.all(EditableEntity.class).get());
    }

    /**
     * Picks the list whose first item is a ScreenModel, which tells it apart from other lists such
     * as the entity class picker; an empty list never matches.
     */
    private static VisList<ScreenModel> screensList(Stage stage) {
        return find(stage.getRoot(), VisList.class, list -> list.getItems().size > 0
                && list.getItems().first() instanceof ScreenModel);
    }

    /**
     * Relies on the section label and its "+" button sharing a parent group; the search for "+" is
     * confined to that group so the other section's button is not found.
     */
    private static VisTextButton plusBy(Stage stage, String label) {
        Group table = find(stage.getRoot(), VisLabel.class, found -> found.textEquals(label)).getParent();
        return find(table, VisTextButton.class, found -> found.getText().toString().equals("+"));
    }

    /**
     * Selecting is what makes the editor rebuild the world; a name that matches nothing leaves the
     * selection unchanged.
     */
    private static void selectScreen(Stage stage, String name) {
        VisList<ScreenModel> list = screensList(stage);
        for (ScreenModel model : list.getItems()) {
            if (model.getName().equals(name)) {
                list.setSelected(model);
            }
        }
    }

    @Test
    void openingAProjectShowsItsScreensEntitiesAndGrid() {
        // Never created, so the path is not a directory.
        File none = new File(directory, "none");
        Exception refused = assertThrows(IllegalArgumentException.class, () -> GdxEditor.openProject(none, "x"));
        assertEquals(none + " is not a directory", refused.getMessage());

        // The directory holds no screens yet, so the next check shows the editor writes a default
        // "main" screen.
        Stage stage = open();
        assertTrue(new File(directory, "main").isFile());
        assertEquals("main", screensList(stage).getItems().first().getName());
        assertNotNull(find(stage.getRoot(), VisLabel.class, label -> label.textEquals("Entities")));
        assertNotNull(Instance.get().find(EditorGrid.class).getComponent(EditorGridDrawer.class));
    }

    @Test
    void pickingAScreenRebuildsTheWorldFromItsEntities() {
        writeScreen("one", 1, 1);
        writeScreen("two", 2, 2, 3, 3);
        Stage stage = open();

        // Switching back from two crates to one proves the old screen's entities are removed
        // rather than added to; the remaining crate sits at x 1, as written for "one".
        selectScreen(stage, "two");
        assertEquals(2, editableEntities().size());
        selectScreen(stage, "one");
        assertEquals(1, editableEntities().size());
        assertEquals(1, editableEntities().first().getComponent(Transform.class).getPosition().x);
    }

    @Test
    void aCreatedScreenIsWrittenAndListed() {
        Stage stage = open();
        // The default "main" screen is first in the list, which is why the new one is expected at
        // index 1.
        click(plusBy(stage, "Screens"));
        // The first text field found is taken as the name field of the dialog.
        find(stage.getRoot(), VisTextField.class, field -> true).setText("level2");
        click(button(stage, "Create"));

        assertEquals("level2", ScreenModelLoader.get().load("level2").getName());
        assertEquals("level2", screensList(stage).getItems().get(1).getName());
    }

    @Test
    void anAddedEntityJoinsTheScreenAndTheWorldAndIsSaved() {
        Stage stage = open();
        click(plusBy(stage, "Entities"));
        // The class picker is the list that contains Crate.
        VisList<Class<?>> classes = find(stage.getRoot(), VisList.class, list -> list.getItems().contains(Crate.class, true));
        classes.setSelected(Crate.class);
        click(button(stage, "Create"));

        // The created entity is an instance of Crate itself, and the same pick is written into the
        // "main" file.
        assertEquals(Crate.class, editableEntities().first().getClass());
        List<EntityModel> saved = ScreenModelLoader.get().load("main").getEntitiesList();
        assertEquals(Crate.class.getName(), saved.get(0).getEntityClass());
    }

    @Test
    void aClickedEntityIsOutlinedAndDraggedWithItsModel() {
        // Two crates: the first at (8, 4.5), which lies under the screen centre, the second at (2,
        // 2) away from it.
        writeScreen("main", 8, 4.5f, 2, 2);
        open();
        screen.render(0.1f);
        InputProcessor input = Gdx.input.getInputProcessor();
        Entity clicked = editableEntities().get(0);
        Entity other = editableEntities().get(1);
        // Marked selected beforehand so the click can be seen to clear it.
        other.getComponent(TransformDrawer.class).isSelected = true;

        input.touchDown(640, 360, 0, 0);
        input.touchUp(640, 360, 0, 0);
        assertTrue(clicked.getComponent(TransformDrawer.class).isSelected);
        assertFalse(other.getComponent(TransformDrawer.class).isSelected);

        input.touchDown(640, 360, 0, 0);
        // A drag of 80 pixels right and 80 pixels up (screen y grows downward) moves the crate one
        // unit on each axis, 8 to 9 and 4.5 to 5.5, so one world unit spans 80 pixels at this
        // size.
        input.touchDragged(720, 280, 0);
        input.touchUp(720, 280, 0, 0);
        assertEquals(9, clicked.getComponent(Transform.class).getPosition().x, 1e-4);
        assertEquals(5.5f, clicked.getComponent(Transform.class).getPosition().y, 1e-4);
        // The entity model's transform follows the drag too, so a later save writes the new
        // position.
        TransformModel model = clicked.getComponent(EditableEntity.class).entityModel.getTransform();
        assertEquals(9, model.getPosition().x, 1e-4);
        assertEquals(5.5f, model.getPosition().y, 1e-4);
    }

    @Test
    void ctrlSAndTheFiveSecondSyncWriteTheSelectedScreen() {
        writeScreen("main", 1, 1);
        open();
        File file = new File(directory, "main");
        // Deleted after open so the file reappearing proves this frame wrote it.
        file.delete();
        when(Gdx.input.isKeyPressed(Input.Keys.CONTROL_LEFT)).thenReturn(true);
        when(Gdx.input.isKeyJustPressed(Input.Keys.S)).thenReturn(true);
        screen.render(0.1f);
        assertTrue(file.isFile());
        assertEquals(1, directory.list().length, "the editor saves no game screen");

        // With S no longer reported, no keyboard save happens, so the rotation below can only
        // reach disk through the timed sync.
        when(Gdx.input.isKeyJustPressed(Input.Keys.S)).thenReturn(false);
        editableEntities().first().getComponent(Transform.class).setRotation(45);
        // One frame of 5.1 seconds passes the five-second sync interval the test name gives, and
        // the saved model then carries the 45° rotation.
        screen.render(5.1f);
        assertEquals(45, ScreenModelLoader.get().load("main").getEntitiesList().get(0).getTransform().getRotation());
    }

    @Test
    void theGridsAxesCrossAtTheWorldOriginAtAnyPanOrZoom() {
        open();
        MainCamera mainCamera = Instance.get().find(MainCamera.class);
        OrthographicCamera camera = (OrthographicCamera) mainCamera.getComponent(Camera.class).getCamera();
        // Panned to (3, -2) and zoomed to 0.5, then one frame is rendered before the drawer reads
        // the camera.
        mainCamera.getComponent(Transform.class).moveTo(3, -2);
        camera.zoom = 0.5f;
        screen.render(0.1f);

        ShapeRenderer shapeRenderer = mock(ShapeRenderer.class);
        // A separate drawer on a mocked ShapeRenderer records the lines it draws with the same
        // camera.
        new EditorGridDrawer(camera, shapeRenderer).draw(mock(Batch.class), 0, 0, 0, 1, 1, 0);
        ArgumentCaptor<Float> x1 = ArgumentCaptor.forClass(Float.class);
        ArgumentCaptor<Float> y1 = ArgumentCaptor.forClass(Float.class);
        ArgumentCaptor<Float> x2 = ArgumentCaptor.forClass(Float.class);
        ArgumentCaptor<Float> y2 = ArgumentCaptor.forClass(Float.class);
        // Exactly two lines: the first must be horizontal on y = 0 and the second vertical on x =
        // 0, wherever the camera sits.
        verify(shapeRenderer, times(2)).line(x1.capture(), y1.capture(), x2.capture(), y2.capture());
        assertEquals(0, y1.getAllValues().get(0), 1e-4);
        assertEquals(0, y2.getAllValues().get(0), 1e-4);
        assertEquals(0, x1.getAllValues().get(1), 1e-4);
        assertEquals(0, x2.getAllValues().get(1), 1e-4);
        // The horizontal axis is also more than 7 units long, so it spans the view rather than a
        // short segment near the origin.
        assertTrue(x2.getAllValues().get(0) - x1.getAllValues().get(0) > 7);
    }

    @Test
    void anEntityOfAClassThePackageLacksIsReportedAndTheRestLoads() {
        // Saved directly instead of through writeScreen because one model names a class the
        // example package does not have.
        ScreenModelLoader.get().setScreensDir(directory);
        List<EntityModel> models = new ArrayList<>(List.of(new EntityModel("com.obtaren.example.Missing"),
                new EntityModel(Crate.class.getName())));
        ScreenModelLoader.get().save(new ScreenModel("main", models), "main");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured to read the report; it is restored in finally so a failing
        // open does not leave later tests writing into this buffer.
        System.setOut(new PrintStream(printed, true));
        try {
            open();
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Class com.obtaren.example.Missing not loaded!"));
        // Only the Crate is built; the missing class is skipped rather than ending the load.
        assertEquals(1, editableEntities().size());
    }
}
