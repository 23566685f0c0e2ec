/*
 * Holds a current value and also keeps the one before it and the first non-null value set.
 */
package com.obtaren.gdxengine.utils;

public class Value<T>
{
    private T firstValue;
    private T currentValue;
    private T previousValue;

    public Value() {}
    public Value(T firstValue)
    {
        this.firstValue = firstValue;
        this.currentValue = firstValue;
    }

    public void set(T value)
    {
        // A null set leaves firstValue open, so a later non-null value can still become the first.
        if (firstValue == null)
        {
            firstValue = value;
        }

        // For example, set(1) then set(2) leaves previous 1, current 2 and first 1.
        previousValue = currentValue;
        currentValue = value;
    }

    public T get()
    {
        return currentValue;
    }

    public T getPrevious()
    {
        return previousValue;
    }

    public T getFirst()
    {
        return firstValue;
    }
}
