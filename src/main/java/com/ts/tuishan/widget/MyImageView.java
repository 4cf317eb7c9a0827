/*
 * Plain AppCompatImageView subclass that adds only the two-argument constructor used when
 * inflating layouts.
 */
package com.ts.tuishan.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view (target of Glide / ImageUtil loads in layouts and list rows).
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
