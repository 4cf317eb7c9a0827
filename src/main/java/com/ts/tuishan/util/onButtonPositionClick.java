/*
 * Callback with two buttons: OnPositive carries nothing, OnNegative carries a position index.
 */
package com.ts.tuishan.util;

/**
 * Callback of the bank-card picker dialog: OnNegative receives the index of the chosen card.
 */
public interface onButtonPositionClick {

    void OnPositive();

    void OnNegative(int position);
}
