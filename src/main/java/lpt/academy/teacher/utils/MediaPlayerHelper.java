/*
 * Plays short sounds through one shared player and builds prepared MediaPlayer objects from a Uri,
 * resource id, file, byte array, input stream or path string. getInstance creates the shared
 * instance on first use and stores the application context on every call; playSound reads that
 * context, so getInstance must run first. playSound stops and releases the current player, creates
 * one for the resource and frees it when the sound ends. The byte array and stream overloads copy
 * the data into a temporary file and play it by path; an IOException in the file, byte, stream or
 * local path overload is printed, not thrown.
 */
package lpt.academy.teacher.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.webkit.URLUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

//简单播放
public class MediaPlayerHelper {
	public static final int MEDIA_STATUS_START = 0; //开始
	public static final int MEDIA_STATUS_PLAY = 1;  //播放
	public static final int MEDIA_STATUS_STOP = 2;  //停止
	public static final int MEDIA_STATUS_PAUSE = 3; //暂停

	public static MediaPlayerHelper instance;
	public static Context context;

	/**
	 * Created in the constructor, replaced by playSound and set to null by releaseMediaPlayer, so
	 * code that reads it must check for null.
	 */
	public MediaPlayer mPlayer = null;

	public MediaPlayerHelper(){
		mPlayer = new MediaPlayer();
	}

	public static MediaPlayerHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (MediaPlayerHelper.class) {
				// The second check inside the lock stops a caller that waited on the lock from
				// building another instance.
				if (instance == null) {
					instance = new MediaPlayerHelper();
				}
			}
		}
		// The application's context, so no screen is kept alive by this static field.
		MediaPlayerHelper.context = context.getApplicationContext();
		return instance;
	}

	/**
	 * Uses the application context from the latest getInstance call. A finished sound releases mPlayer and
	 * sets it to null, so every call builds a new player.
	 */
	public void playSound(int rawId){
		if(mPlayer!=null&&mPlayer.isPlaying()){
			mPlayer.stop();
		}
		// The player being replaced is released, not just dropped.
		releaseMediaPlayer();
		mPlayer =create(context,rawId);
		// Releasing on completion frees the player as soon as the sound ends, and the next
		// playSound then finds mPlayer null.
		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				releaseMediaPlayer();
			}
		});
		mPlayer.start();
	}

	public static android.media.MediaPlayer create(Context context, android.net.Uri uri) {
		return android.media.MediaPlayer.create(context, uri);
	}
	
	public static android.media.MediaPlayer create(Context context, android.net.Uri uri, SurfaceHolder holder) {
		return android.media.MediaPlayer.create(context, uri, holder);
	}

	public static android.media.MediaPlayer create(Context context, int resid) {
		
		return android.media.MediaPlayer.create(context, resid);
	}
	
	public static MediaPlayer create(Context context,File mFile){
		MediaPlayer mediaPlayer = null;
		try {
			mediaPlayer = new MediaPlayer();
			// The file's absolute path is prepared synchronously, and the context argument is not
			// read.
			mediaPlayer.setDataSource(mFile.getAbsolutePath());
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mediaPlayer;
	}
	
	public static MediaPlayer create(Context context,byte rawData[]){
	       MediaPlayer mediaPlayer = null;
	       try {
	       // The suffix has no leading dot; the bytes are written in one call and the stream is
	       // closed before the player opens the path.
	       File file = File.createTempFile("voice", "wav");
	           FileOutputStream fos = new FileOutputStream(file);
	           fos.write(rawData);
	           fos.flush();
	           fos.close();
	       String path = file.getAbsolutePath();
	       mediaPlayer = new MediaPlayer();
	       mediaPlayer.setDataSource(path);
	       mediaPlayer.prepare();
	           }catch (IOException e) {
	           e.printStackTrace();
	       }
	       return mediaPlayer;
	   }
	
	public static MediaPlayer create(Context context,InputStream input){
		MediaPlayer mediaPlayer = null;
		try {
			File file = File.createTempFile("voice", "wav");
        	String path = file.getAbsolutePath();
        	FileOutputStream fos = new FileOutputStream(file);
        	BufferedOutputStream bos = new BufferedOutputStream(fos);
        	int len;
        	byte[] buffer = new byte[1024];
			// Copies 1024 bytes at a time until read returns -1 at end of stream, or 0.
			while((len = input.read(buffer))>0){
				bos.write(buffer, 0, len);
			}
			// write the buffered rest to the file before playing it
			bos.close();
			mediaPlayer = new MediaPlayer();
		    mediaPlayer.setDataSource(path);
		    mediaPlayer.prepare();
		    
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mediaPlayer;
		
	}
	
	public static android.media.MediaPlayer create(Context context, String url){
	
		// http and https URLs go to MediaPlayer.create with a Uri, which also prepares the player;
		// any other string is used as a local path and prepared here.
		if(URLUtil.isNetworkUrl(url)){
			return create(context, Uri.parse(url));
		}
		
		MediaPlayer mediaPlayer = null;
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return mediaPlayer;
	}

	public void releaseMediaPlayer() {
		// A second call does nothing because mPlayer is already null.
		if(mPlayer != null){
			if(mPlayer.isPlaying())
				mPlayer.stop();
			mPlayer.release();
			mPlayer =null;
		}
	}
}
