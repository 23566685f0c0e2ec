/*
 * Checks three project file helpers on a temporary folder, without the headless setup: the asset
 * provider scanning a folder by extension, the project config refusing paths that are not
 * directories, and the screen model loader creating, saving, loading and listing screen files.
 */
package com.obtaren.gdxeditor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obtaren.gdxeditor.config.ProjectConfig;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxeditor.model.AssetModel;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxeditor.provider.AssetsProvider;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ProjectFilesTest {

    @TempDir
    File directory;

    @Test
    void assetsAreListedByExtensionRelativeToTheAssetsFolder() throws IOException {
        new File(directory, "images").mkdir();
        new File(directory, "images/hero.png").createNewFile();
        new File(directory, "ui.atlas").createNewFile();
        new File(directory, "notes.txt").createNewFile();
        // The provider is a shared singleton, so the path is set for this test.
        AssetsProvider.get().setAssetsPath(directory.getPath());

        List<AssetModel> assets = AssetsProvider.get().loadAssets();
        // Sorted because the scan order is not checked; the text file is left out, the PNG in a
        // subfolder is labelled by its path relative to the folder with a forward slash and loads
        // as a Texture, the atlas as a TextureAtlas.
        assets.sort((a, b) -> a.label.compareTo(b.label));
        assertEquals(2, assets.size());
        assertEquals("images/hero.png", assets.get(0).label);
        assertEquals(Texture.class, assets.get(0).loader);
        assertEquals("ui.atlas", assets.get(1).label);
        assertEquals(TextureAtlas.class, assets.get(1).loader);
    }

    @Test
    void projectConfigRefusesPathsThatAreNotDirectories() throws IOException {
        ProjectConfig config = new ProjectConfig();
        File file = new File(directory, "file");
        file.createNewFile();
        // A plain file is refused for the root and the assets directory alike, with the message
        // built from the path.
        Exception refused = assertThrows(IllegalArgumentException.class, () -> config.setRootDirectory(file));
        assertEquals(file + " is not a directory", refused.getMessage());
        assertThrows(IllegalArgumentException.class, () -> config.setAssetsDirectory(file));

        config.setRootDirectory(directory);
        assertEquals(directory, config.getRootDirectory());
    }

    @Test
    void screenModelsAreCreatedSavedAndLoadedFromTheDirectory() {
        ScreenModelLoader loader = ScreenModelLoader.get();
        loader.setScreensDir(directory);
        // create writes an empty screen, so menu later loads with no entities.
        loader.create("menu");
        List<EntityModel> entities = new ArrayList<>(List.of(new EntityModel("com.obtaren.example.Crate")));
        loader.save(new ScreenModel("level", entities), "level");

        assertEquals(0, loader.load("menu").getEntitiesList().size());
        assertEquals("com.obtaren.example.Crate", loader.load("level").getEntitiesList().get(0).getEntityClass());
        List<String> names = new ArrayList<>();
        // loadAll returns one model per saved file; names are sorted because the listing order is
        // not checked.
        for (ScreenModel model : loader.loadAll()) {
            names.add(model.getName());
        }
        names.sort(String::compareTo);
        assertEquals(List.of("level", "menu"), names);
    }
}
