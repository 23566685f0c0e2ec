/*
 * Scans a folder tree and turns each file with a known extension into an AssetModel that names the
 * libGDX class for loading it. loadAssets first gathers every non-directory file by recursion. For
 * each file it then builds the path relative to assetsPath with forward slashes and looks up a
 * loader class by extension. setAssetsPath must be called on the shared instance from get() before
 * loadAssets, since new File(null) throws a NullPointerException.
 */
package com.obtaren.gdxeditor.provider;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.obtaren.gdxeditor.model.AssetModel;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AssetsProvider {

    private static AssetsProvider instance = null;
    /**
     * Maps file extensions, written without a dot, to the libGDX class used to load them.
     */
    public static Map<String, Class<?>> loaders = new HashMap<>();

    private String assetsPath;

    static {
        loaders.put("atlas", TextureAtlas.class);
        loaders.put("png", Texture.class);
        loaders.put("jpg", Texture.class);
        loaders.put("wav", Sound.class);
    }

    public List<AssetModel> loadAssets() {
        List<AssetModel> assetModels = new LinkedList<>();
        File root = new File(assetsPath);
        List<File> assets = new LinkedList<>();
        iterateOver(root, assets);
        for (File file : assets) {
            String relativeAssetPath = file.getPath().replace(assetsPath, "").replace("\\", "/").substring(1);
            Class<?> loaderClass = getLoader(file);
            // Files with no matching extension are skipped and produce no model.
            if (loaderClass != null) {
                AssetModel assetModel = new AssetModel();
                assetModel.filePath = file.getPath();
                assetModel.label = relativeAssetPath;
                assetModel.loader = loaderClass;
                assetModels.add(assetModel);
                System.out.println("[AssetsProvider]: Loaded asset " + relativeAssetPath + " as " + loaderClass.getSimpleName());
            }
        }
        return assetModels;
    }

    private void iterateOver(File file, List<File> assets) {
        if (file.isDirectory()) {
            for (File subFile : file.listFiles()) {
                iterateOver(subFile, assets);
            }
        } else {
            assets.add(file);
        }
    }

    private Class<?> getLoader(File file) {
        for (String extension : loaders.keySet()) {
            // This is a plain suffix test with no dot, and the map's iteration order does not
            // matter here because no key ends with another key.
            if (file.getPath().endsWith(extension)) {
                return loaders.get(extension);
            }
        }
        return null;
    }

    /**
     * Creates the shared instance on first call; its assetsPath stays null until setAssetsPath is
     * called.
     */
    public static AssetsProvider get() {
        if (instance == null) {
            instance = new AssetsProvider();
        }
        return instance;
    }

    public String getAssetsPath() {
        return assetsPath;
    }

    public void setAssetsPath(String assetsPath) {
        this.assetsPath = assetsPath;
    }
}
