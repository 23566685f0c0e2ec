/*
 * String keys naming the editor events for saving a screen, creating an entity and recreating
 * entities.
 */
package com.obtaren.gdxeditor.event;

public class EventNames {

    public static final String SAVE_SCREEN = "save_screen";
    public static final String CREATE_ENTITY = "create_entity";
    public static final String RECREATE_ENTITIES = "recreate_entities";

}
