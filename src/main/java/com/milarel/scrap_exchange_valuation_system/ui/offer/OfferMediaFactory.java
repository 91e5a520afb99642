/*
 * Static helpers that build a MediaRecorder bound to a Context and a ContentInfo.Builder from a
 * ClipData and a source int; the class is abstract, so it is never instantiated.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.content.Context;

public abstract class OfferMediaFactory {
    public static android.media.MediaRecorder create(Context context) { return new android.media.MediaRecorder(context); }

    public static android.view.ContentInfo.Builder wrapContentInfo(android.content.ClipData clip, int source) {
        return new android.view.ContentInfo.Builder(clip, source);
    }
}
