/*
 * Component holding the loaded screen models and the selected one; it starts as an empty list with
 * no selection.
 */
package com.obtaren.gdxeditor.entity.project.components;

import com.badlogic.ashley.core.Component;
import com.obtaren.gdxeditor.model.ScreenModel;

import java.util.LinkedList;
import java.util.List;

public class ScreenData implements Component {

    public ScreenModel selectedScreen;
    public List<ScreenModel> screenModels = new LinkedList<>();

}
