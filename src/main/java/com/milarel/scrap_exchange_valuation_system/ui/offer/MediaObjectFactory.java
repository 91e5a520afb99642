/*
 * Static helpers that build an Android ContentInfo.Builder and a MediaRecorder from the given
 * inputs. Both of these platform constructors need API level 31 or higher.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.content.ClipData;
import android.content.Context;
import android.media.MediaRecorder;
import android.view.ContentInfo;

public abstract class MediaObjectFactory {
   public static ContentInfo.Builder createContentInfoBuilder(ClipData data, int source) {
      return new ContentInfo.Builder(data, source);
   }

   public static MediaRecorder createMediaRecorder(Context context) {
      return new MediaRecorder(context);
   }
}
