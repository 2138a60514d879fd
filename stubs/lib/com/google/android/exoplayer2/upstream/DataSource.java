// Stand-in for ExoPlayer's DataSource: the player reads through the platform here.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
    }
}
