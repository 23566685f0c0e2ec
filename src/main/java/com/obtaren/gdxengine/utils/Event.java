/*
 * Pairs a name with a payload of any type; both fields are public.
 */
package com.obtaren.gdxengine.utils;

public class Event<T>
{
    public String name;
    public T data;
}
