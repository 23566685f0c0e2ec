/*
 * Process-wide singleton that saves and loads ScreenModel objects with Java serialization, one
 * object per file under a configured screens directory. setScreensDir must be called before save,
 * loadAll or the string form of load, because each of them builds its path from that directory.
 * Failures are printed and returned as false, null or an empty list rather than thrown. loadAll
 * walks subdirectories recursively and deserializes every file it finds.
 */
package com.obtaren.gdxeditor.loader;

import com.obtaren.gdxeditor.model.ScreenModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.List;

public class ScreenModelLoader {

    private static ScreenModelLoader instance = new ScreenModelLoader();
    private File screensDir;

    public static ScreenModelLoader get() {
        return instance;
    }

    public boolean save(ScreenModel screenModel, String fileName) {
        // The name is appended after a forward slash: directory "screens" and name "main" give
        // "screens/main".
        String path = screensDir.getPath() + "/" + fileName;

        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(screenModel);
            // Closing the object stream flushes its buffered data to the file; try-with-resources
            // then closes the file stream as well.
            objectOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<ScreenModel> loadAll() {
        return loadAllFromDirectory(screensDir);
    }

    public List<ScreenModel> loadAllFromDirectory(File directory) {
        List<ScreenModel> screenModels = new LinkedList<>();

        try {
            screenModels.addAll(scanDirectoryRecursively(directory));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return screenModels;
    }

    private List<ScreenModel> scanDirectoryRecursively(File directory) {
        List<ScreenModel> screenModels = new LinkedList<>();
        if (directory.isDirectory()) {
            for (File file : directory.listFiles()) {
                screenModels.addAll(scanDirectoryRecursively(file));
            }
        }
        else {
            // Each plain file adds one entry, and a file that fails to deserialize adds null.
            screenModels.add(load(directory));
        }
        return screenModels;
    }

    public ScreenModel create(String screenName) {
        ScreenModel screenModel = new ScreenModel(screenName, new LinkedList<>());
        // Null when the file could not be written, so no caller lists a screen that was not saved.
        return save(screenModel, screenName) ? screenModel : null;
    }

    public ScreenModel load(File serializedScreenModel) {
        // Stays null when opening, reading or casting fails.
        ScreenModel screenModel = null;

        try (FileInputStream fileInputStream = new FileInputStream(serializedScreenModel)) {
            ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);

            screenModel = (ScreenModel) objectInputStream.readObject();
            objectInputStream.close();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }

        return screenModel;
    }

    public ScreenModel load(String filePath) {
        String path = screensDir.getPath() + "/" + filePath;
        return load(new File(path));
    }

    //setters

    public void setScreensDir(File screensDir) {
        this.screensDir = screensDir;
    }

}
