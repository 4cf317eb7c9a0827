/*
 * Callback contract that passes a clicked item's int position to a listener.
 */
package com.ts.tuishan.onInterface;

public interface OnGuidePositionClick {
    void OnClick(int position);
}
