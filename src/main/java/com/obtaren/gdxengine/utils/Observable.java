/*
 * Minimal observer list: subscribers are called in subscription order, duplicates included, and
 * each receives this observable and the value.
 */
package com.obtaren.gdxengine.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * Calls update on every subscriber, with this as the issuer.
 */
public class Observable<T>
{
    private List<Observer<T>> observers = new LinkedList<>();

    public void subscribe(Observer<T> observer)
    {
        observers.add(observer);
    }

    public void notifyObservers(T value)
    {
        for (Observer<T> observer : observers)
        {
            observer.update(this, value);
        }
    }

    public void notifyObservers()
    {
        // Observers receive null as the value.
        notifyObservers(null);
    }
}
