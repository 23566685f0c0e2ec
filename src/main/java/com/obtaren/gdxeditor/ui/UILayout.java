/*
 * Contract for layouts whose create builds a widget bound to its data.
 */
package com.obtaren.gdxeditor.ui;

public interface UILayout<T> {
    UIWidget<T> create();
}
