/*
 * Callback receiving boolean changes of a delete state and a drag state.
 */
package com.ts.tuishan.listener;

public interface DragListener {
    void deleteState(boolean delete);

    void dragState(boolean start);
}
