// Small stand-in, written from this app's calls, for the Umeng share and sign-in SDK (com.umeng.socialize); no real share or sign-in happens.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share; nothing is sent, so it keeps nothing. */
public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
