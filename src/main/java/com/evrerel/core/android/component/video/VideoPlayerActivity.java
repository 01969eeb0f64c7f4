/*
 * Full-screen activity that plays the video whose URL comes in the launching intent's "URL" extra.
 * onCreate sets up the window and layout, shows a cancelable loading dialog and registers itself
 * for completion and error callbacks. It then calls playVideo, which attaches a MediaController
 * and starts preparing the URI. Playback starts, and the dialog closes, only once the player
 * reports it is prepared. Completion releases the player and finishes the activity.
 */
package com.evrerel.core.android.component.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.ViewIds;

public class VideoPlayerActivity extends Activity implements OnCompletionListener, OnErrorListener{

	private static final String TAG = "VideoPlayer";
    private ProgressDialog progressDialog;
    private MediaController mediaController;
  
    private VideoView videoView;
    private String url  =null ;
  
    @Override
    public void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before setContentView, so this comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);  
    getWindow().setFlags(
    WindowManager.LayoutParams.FLAG_FULLSCREEN,     
    WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.video_layout);

    progressDialog = ProgressDialog.show(VideoPlayerActivity.this, "", "Loading...", true);
    progressDialog.setCancelable(true);
    
    // getExtras returns null when the intent has no extras, so whoever starts this activity must
    // put the URL extra on the intent.
    String url = getIntent().getExtras().getString("URL");
    
    Log.d(TAG, url);
    
     videoView =  (VideoView) findViewById (ViewIds.videoview);     
     videoView.setOnCompletionListener(this);
     videoView.setOnErrorListener(this);
   
     
    playVideo(url);
    }
    
    private void playVideo(String url) {
    	
    	mediaController = new MediaController(VideoPlayerActivity.this);    
        // Anchoring to the VideoView places the playback controls over the video.
        mediaController.setAnchorView(videoView);   
        Uri video = Uri.parse(url);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(video);
        // Calling start only once the player is prepared avoids starting before the stream is
        // ready; this is also where the loading dialog goes away.
        videoView.setOnPreparedListener(new OnPreparedListener() {
            
             public void onPrepared(MediaPlayer mediaPlayer) {
                      progressDialog.dismiss();                  
                      videoView.requestFocus();            
                      videoView.start();
            }

		
        });

	}
    
   
    

	public void onCompletion(MediaPlayer mediaPlayer) {      
           Log.d(TAG, "on completion called..");	           
           mediaPlayer.release();  
           this.finish();  
    }

    /**
     * Returning false reports the error as unhandled, so the player then calls onCompletion, which
     * releases the player and finishes the activity.
     */
    public  boolean onError(MediaPlayer mediaPlayer, int what, int extra) {      
           progressDialog.dismiss();     
            return false;
    }
    
}
