// Stand-in for ExoPlayer's TrackGroupArray: audio from one progressive source has no choice of
// tracks.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}
