/*
 * Serializable holder of the project's root and assets directories. Each setter accepts only an
 * existing directory and throws IllegalArgumentException otherwise. Each getter returns null until
 * its setter succeeds.
 */
package com.obtaren.gdxeditor.config;

import java.io.File;
import java.io.Serializable;

public class ProjectConfig implements Serializable {

    private File rootDirectory;
    private File assetsDirectory;

    public File getRootDirectory() {
        return rootDirectory;
    }

    public void setRootDirectory(File rootDirectory) {
        // A null argument fails here with NullPointerException.
        if (!rootDirectory.isDirectory()) {
            throw new IllegalArgumentException(rootDirectory + " is not a directory");
        }
        this.rootDirectory = rootDirectory;
    }

    public File getAssetsDirectory() {
        return assetsDirectory;
    }

    public void setAssetsDirectory(File assetsDirectory) {
        if (!assetsDirectory.isDirectory()) {
            throw new IllegalArgumentException(assetsDirectory + " is not a directory");
        }
        this.assetsDirectory = assetsDirectory;
    }

}
