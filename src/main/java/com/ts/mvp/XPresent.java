/*
 * Holds a nullable view reference, so presenter callbacks that may finish after detachV must check
 * getV() for null first.
 */
package com.ts.mvp;

/**
 * Base presenter: holds the view (an activity or fragment) while it is attached. The bases attach
 * it when the presenter is first created and detach it in onDestroy, after which getV() is null.
 */
public class XPresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
