package com.obtaren.gdxengine.instance;

import com.badlogic.gdx.assets.AssetManager;
import com.obtaren.gdxengine.component.annotations.Resource;

import java.lang.reflect.Field;

/**
 * Fills fields marked with @Resource from the asset manager, loading the asset first when needed.
 */
public class ResourceInjector {
    private AssetManager assetManager;

    public ResourceInjector(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public void process(Object object) {
        for (Field field : object.getClass().getDeclaredFields()) {
            Resource resource = field.getAnnotation(Resource.class);
            if (resource == null) {
                continue;
            }
            // The loader type names the asset class; without one the field's type is used.
            Class<?> type = resource.loaderType() == Resource.Default.class ? field.getType() : resource.loaderType();
            if (!assetManager.isLoaded(resource.key(), type)) {
                assetManager.load(resource.key(), type);
                assetManager.finishLoadingAsset(resource.key());
            }
            field.setAccessible(true);
            try {
                field.set(object, assetManager.get(resource.key(), type));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
