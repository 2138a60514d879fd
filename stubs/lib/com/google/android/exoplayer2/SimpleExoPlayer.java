// Stand-in for ExoPlayer's SimpleExoPlayer, a player: plays the source through
// android.media.MediaPlayer and reports its states to the listeners on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final Context context;
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean playWhenReady;

    private SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            setState(STATE_READY);
            if (playWhenReady) {
                mp.start();
                notifyPlaying(true);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            notifyPlaying(false);
            setState(STATE_ENDED);
        });
        // Errors, like a failing setDataSource below, only move the state to idle, with no
        // onPlayerError as ExoPlayer would send.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_IDLE);
            return true;
        });
        try {
            mediaPlayer.setDataSource(context, source.getUri());
            setState(STATE_BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(STATE_IDLE);
        }
    }

    public void setPlayWhenReady(boolean play) {
        if (playWhenReady == play) {
            return;
        }
        playWhenReady = play;
        if (mediaPlayer != null && state == STATE_READY) {
            if (play) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            notifyPlaying(play);
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * Reads 0 while idle or buffering, unlike ExoPlayer, which keeps reporting the playback or
     * pending seek position.
     */
    public long getCurrentPosition() {
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING ? mediaPlayer.getDuration() : TIME_UNSET;
    }

    /**
     * Seeks while idle or buffering are dropped here, while ExoPlayer keeps them and applies them
     * once prepared.
     */
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_BUFFERING) {
            mediaPlayer.seekTo((int) positionMs);
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.onSeekProcessed();
            }
        }
    }

    public void stop() {
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            mediaPlayer.stop();
        }
        setState(STATE_IDLE);
    }

    public void release() {
        releasePlayer();
        listeners.clear();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void notifyPlaying(boolean playing) {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onIsPlayingChanged(playing);
        }
    }
}
