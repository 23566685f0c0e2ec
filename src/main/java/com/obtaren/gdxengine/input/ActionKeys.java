/*
 * Seven game actions: four directions, jump and two numbered actions.
 */
package com.obtaren.gdxengine.input;

public enum ActionKeys {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    JUMP,
    ACTION1,
    ACTION2,
}
