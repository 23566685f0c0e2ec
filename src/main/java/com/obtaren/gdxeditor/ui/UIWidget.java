/*
 * Base for UI widgets that hold fixed data and build their actor on demand in create.
 */
package com.obtaren.gdxeditor.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Observable;

public abstract class UIWidget<T> extends Observable {

    protected final T data;

    public UIWidget(T data) {
        this.data = data;
    }

    public abstract Actor create();

    public T getData() {
        return data;
    }

}
