package com.obtaren.gdxeditor;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.kotcrab.vis.ui.VisUI;
import com.obtaren.gdxeditor.config.ProjectConfig;
import com.obtaren.gdxeditor.loader.ScreenModelLoader;
import com.obtaren.gdxeditor.provider.GameClassesProvider;
import com.obtaren.gdxeditor.provider.ProjectModelProvider;
import com.obtaren.gdxengine.EngineGame;
import com.obtaren.gdxengine.config.ScreenConfig;
import com.obtaren.gdxengine.entity.EntitiesLoader;

import java.io.File;

/**
 * Screen editor: edits the screen models of a project directory with the entity classes of a game
 * package.
 */
public class GdxEditor extends EngineGame {

    /**
     * @param args project directory and game package
     */
    public static void main(String[] args) {
        openProject(new File(args[0]), args[1]);

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("GdxEditor");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new GdxEditor(), config);
    }

    /**
     * Points the editor at the project directory and the game package. A directory with no screen
     * yet gets one named "main".
     */
    public static void openProject(File directory, String gamePackage) {
        ProjectConfig projectConfig = new ProjectConfig();
        projectConfig.setRootDirectory(directory);
        ProjectModelProvider.getInstance().getProjectModel().setConfig(projectConfig);

        ScreenModelLoader.get().setScreensDir(projectConfig.getRootDirectory());
        GameClassesProvider.get().setPackageName(gamePackage);
        EntitiesLoader.get(gamePackage);
        if (ScreenModelLoader.get().loadAll().isEmpty()) {
            ScreenModelLoader.get().create("main");
        }
    }

    @Override
    public void create() {
        VisUI.load();
        screens.add("editor", new EditorScreen(new AssetManager(), ScreenConfig.get(), this));
        setScreen("editor");
    }
}
