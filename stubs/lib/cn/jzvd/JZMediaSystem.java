// Stand-in for Jiaozi's JZMediaSystem: plays the data source through android.media.MediaPlayer
// and reports to its Jzvd.
package cn.jzvd;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.IOException;

/**
 * Unlike Jiaozi's JZMediaSystem, which drives MediaPlayer on its own thread and draws into the
 * view's texture, this runs on the calling thread, sets no display surface and reports only
 * prepared, completion and error events.
 */
public class JZMediaSystem extends JZMediaInterface {

    private MediaPlayer player;

    public JZMediaSystem(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        release();
        player = new MediaPlayer();
        player.setLooping(jzvd.jzDataSource.looping);
        player.setOnPreparedListener(mp -> jzvd.onPrepared());
        player.setOnCompletionListener(mp -> jzvd.onCompletion());
        player.setOnErrorListener((mp, what, extra) -> {
            jzvd.onError(what, extra);
            return true;
        });
        try {
            player.setDataSource(jzvd.jzDataSource.url);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            jzvd.onError(MediaPlayer.MEDIA_ERROR_IO, 0);
        }
    }

    @Override
    public void start() {
        if (player != null) player.start();
    }

    @Override
    public void pause() {
        if (player != null) player.pause();
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (player != null) player.seekTo((int) time);
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }
}
