/*
 * Saves and loads screen models with Java object serialization, one file per screen under a
 * directory, and converts a live BaseScreen's entities into a model. A single shared loader is set
 * up by init; get returns null until init has been called. serialize takes only root entities,
 * skipping classes marked Debug and entities whose Transform has a parent, because children are
 * reached through their parent's recursive serialize.
 */
package com.obtaren.gdxengine.screen;

import com.badlogic.ashley.core.Entity;
import com.obtaren.gdxeditor.model.EntityModel;
import com.obtaren.gdxeditor.model.ScreenModel;
import com.obtaren.gdxengine.component.Transform;
import com.obtaren.gdxengine.component.TransformModel;
import com.obtaren.gdxengine.component.annotations.Debug;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Creates models from Screens, and vice versa.
 */
public class ScreenLoader {

    private static ScreenLoader instance;
    private File screensDir;

    public static ScreenLoader init(File screensDir) {
        instance = new ScreenLoader(screensDir);
        return instance;
    }

    public static ScreenLoader get() {
        return instance;
    }

    public ScreenLoader(File screensDir) {
        this.screensDir = screensDir;
    }

    public void save(ScreenModel screenModel) {
        // The file is named after the model, for example "screens/com.example.MainScreen". An
        // existing file is overwritten.
        String path = screensDir.getPath() + "/" + screenModel.getName();
        // The stream is closed by the try-with-resources. Errors are only printed, so the caller
        // cannot tell whether the save failed.
        try (FileOutputStream fo = new FileOutputStream(path)) {
            ObjectOutputStream oo = new ObjectOutputStream(fo);
            oo.writeObject(screenModel);

            oo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when the file is missing or unreadable, names an unknown class, or holds
     * something other than a ScreenModel.
     */
    public ScreenModel load(File serializedScreenModel) {
        ScreenModel screenModel = null;
        try (FileInputStream fio = new FileInputStream(serializedScreenModel)) {
            ObjectInputStream oio  = new ObjectInputStream(fio);

            screenModel = (ScreenModel) oio.readObject();
            oio.close();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }
        return screenModel;

    }

    /**
     *
     * @param screenName Name of screen model to load
     * @return ScreenModel or null if ScreenModel could not be created.
     */
    public ScreenModel load(String screenName) {
        String path = screensDir.getPath() + "/" + screenName;
        return load(new File(path));
    }

    /**
     * Reads the engine field directly, so this depends on being in the same package as BaseScreen.
     */
    public ScreenModel serialize(BaseScreen screen, String name) {
        List<EntityModel> entityModels = new ArrayList<EntityModel>();
        for (Entity entity : screen.engine.getEntities()) {
            if(entity.getClass().isAnnotationPresent(Debug.class))
                continue;
            Transform transform = entity.getComponent(Transform.class);
            if(transform != null && transform.getParent() != null) {
                continue;
            }
            entityModels.add(serialize(entity));
        }

        return new ScreenModel(name,entityModels);

    }
    /**
     * Stores the class name, plus the transform and recursively built children when a Transform
     * exists. Entities without one are saved by class name only, so nothing below them is kept.
     */
    private EntityModel serialize(Entity entity) {
        EntityModel entityModel;
        Transform transform = entity.getComponent(Transform.class);
        if(transform != null) {
            TransformModel transformModel = new TransformModel(transform);
            LinkedList<EntityModel> children = new LinkedList<>();
            for(Entity child : transform.getChildren()) {
                children.add(serialize(child));
            }
            entityModel = new EntityModel(entity.getClass().getName(),transformModel,children);
        }else {
            entityModel = new EntityModel(entity.getClass().getName());
        }

        return entityModel;
    }

}
