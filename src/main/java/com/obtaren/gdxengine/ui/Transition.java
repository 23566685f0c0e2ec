/*
 * Contract for UI elements that can be animated into and out of view.
 */
package com.obtaren.gdxengine.ui;

public interface Transition {

    void show();

    void hide();
}
