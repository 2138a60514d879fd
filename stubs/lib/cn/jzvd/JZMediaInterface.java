// Stand-in for Jiaozi's JZMediaInterface: the player behind a Jzvd.
package cn.jzvd;

/**
 * Unlike Jiaozi's class, this has no setSurface or setVolume.
 */
public abstract class JZMediaInterface {

    public final Jzvd jzvd;

    protected JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public abstract void prepare();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSpeed(float speed);
}
