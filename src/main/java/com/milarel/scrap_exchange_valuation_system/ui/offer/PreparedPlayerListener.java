/*
 * Prepared listener for a media player. It forwards the player captured at construction, a
 * captured MutableState and the MediaPlayer given to onPrepared to the audio playback code.
 */
package com.milarel.scrap_exchange_valuation_system.ui.offer;

import android.media.MediaPlayer;

import runtime.MutableState;

public final class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    public final MediaPlayer player;
    public final MutableState state$delegate;

    /**
     * The state comes first and the player second, the reverse of the field order.
     */
    public PreparedPlayerListener(MutableState state$delegate2, MediaPlayer player2) {
        this.player = player2;
        this.state$delegate = state$delegate2;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        ChatAttachmentsKt.rememberAudioPlayback$lambda$26$lambda$21$lambda$19$lambda$17(this.player, this.state$delegate, mp);
    }
}
