/*
 * Forwards MediaPlayer's prepared callback to onPlayerPrepared, along with the player and state
 * holder captured at construction.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.media.MediaPlayer;

import app.callbacks2.l1_2;

public final class AttachmentPlaybackListener implements MediaPlayer.OnPreparedListener {
   public final MediaPlayer mediaPlayer;
   public final l1_2 owner;

   public AttachmentPlaybackListener(l1_2 owner, MediaPlayer mediaPlayer) {
      this.mediaPlayer = mediaPlayer;
      this.owner = owner;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      ChatAttachmentsKt.onPlayerPrepared(this.mediaPlayer, this.owner, player);
   }
}
