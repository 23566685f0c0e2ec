/*
 * Callback that gets a value together with the object that issued it.
 */
package com.obtaren.gdxengine.utils;

public interface Observer<T>
{
    void update(Object issuer, T value);
}
