package com.obtaren.gdxeditor.model;

/**
 * One discovered asset file; loader holds the class whose file extension matched in
 * AssetsProvider.loaders.
 */
public class AssetModel {

    /**
     * Path to file
     */
    public String filePath;
    /**
     * Path of asset relative to assets folder
     */
    public String label;
    public Class<?> loader;
}
