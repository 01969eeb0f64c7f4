package com.evrerel.core.android.component.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evrerel.core.android.LayoutIds;
import com.evrerel.core.android.StringIds;
import com.evrerel.core.android.ViewIds;
import com.evrerel.core.android.activity.BaseActivity;
import com.evrerel.core.android.article.Article;
import com.evrerel.core.android.feed2.FeedManager;
import com.evrerel.core.android.integration.analytics.AnalyticsEvent;
import com.evrerel.core.android.integration.analytics.AnalyticsHelper;
import com.evrerel.core.android.util.AppConstants;
import com.evrerel.core.android.util.DateUtility;
import com.evrerel.core.android.util.SponsorInfo;
import com.evrerel.core.android.util.YouTubeUtils;
import com.evrerel.core.android.viewdata.AnalyticsData;

public class VideoActivity extends BaseActivity
implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
{
   private AnalyticsData analyticsEvent;
   /**
    * Full wake lock that keeps the screen on; acquired in every onResume and released in every
    * onPause, so the calls stay paired.
    */
   PowerManager.WakeLock wakeLock;
   /**
    * Set once the video has been handed to the YouTube app; the next onResume then finishes this
    * activity.
    */
   private boolean launchedExternally;
   /**
    * Package-private so ReplayListener can test and replace it.
    */
   ProgressDialog loadingDialog;
   private Article currentItem;
   private String sectionName = AppConstants.VIDEO_SECTION;
   private int itemPosition;
   /**
    * Last dialog returned by onCreateDialog.
    */
   private Dialog alertDialog;
   VideoView videoView;

   /**
    * Builds the page name as section, ":", content type and " - ". If getUrl is non-null, its
    * value is formatted as a date for the video section, followed by " - ". The summary comes
    * last. sectionName is set only at declaration, so both video-section checks pass here.
    */
   protected void reportVideoStart()
   {
      this.analyticsEvent = new AnalyticsData();
      this.analyticsEvent.setChannel(getApplicationContext().getResources().getString(StringIds.prefix_for_section_name) + " " + this.sectionName);
      this.analyticsEvent.setContentType(this.sectionName);
      StringBuilder pageString = new StringBuilder(this.sectionName);
      pageString.append(":").append(this.analyticsEvent.getContentType()).append(" ");
      pageString.append("-").append(" ");
      String contentTitle = this.currentItem.getSummary();
      String contentDate = this.currentItem.getUrl();
      if (contentDate != null) {
         if (AppConstants.VIDEO_SECTION.equalsIgnoreCase(this.sectionName)) {
            pageString.append(DateUtility.formatForOmni(contentDate, DateUtility.DateFormatUtil.VIDEO));
         }
         pageString.append(" ").append("-").append(" ");
      }
      pageString.append(contentTitle);
      this.analyticsEvent.setPageName(pageString.toString());

      if (AppConstants.VIDEO_SECTION.equalsIgnoreCase(this.sectionName))
      {
         this.analyticsEvent.setTabName(AppConstants.VIDEO_SECTION);
         this.analyticsEvent.setContentKind("video");
         this.analyticsEvent.setMedia(contentTitle, "video");
      }
      // bucket of five items containing this position, e.g. "1-5", "6-10"
      int bucketStart = ((this.itemPosition + 1) / 5 * 5 + 1);
      if ((this.itemPosition + 1) % 5 == 0) {
         bucketStart -= 5;
      }
      int bucketEnd = bucketStart + 4;
      this.analyticsEvent.setArticleNoBucket(String.valueOf(bucketStart) + '-' + String.valueOf(bucketEnd));

      this.analyticsEvent.setAuthorName(this.currentItem.getAuthorLine());
      this.analyticsEvent.setHierarchy(this.sectionName + '|' + AppConstants.VIDEO_SECTION);
      AnalyticsHelper.logEvent(AnalyticsEvent.VIDEO_START, this.analyticsEvent.getParams());
   }

   /**
    * Completion is only logged when reportVideoStart has created the analytics data.
    */
   public void onCompletion(MediaPlayer mp)
   {
      if (this.analyticsEvent != null) {
         AnalyticsHelper.logEvent(AnalyticsEvent.VIDEO_100_COMPLETE, this.analyticsEvent.getParams());
      }

      finish();
   }

   public void onCreate(Bundle savedInstanceState)
   {
      // requestWindowFeature has to come before setContentView, or Android throws; the fullscreen
      // flag hides the status bar.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      super.onCreate(savedInstanceState);
      setContentView(LayoutIds.video_layout);
      PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
      this.wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

      Intent intent = getIntent();
      // The "URL" extra is required; without extras or that key this line throws. The "http" test
      // also matches https addresses.
      String videoUrl = getIntent().getExtras().getString("URL");
      if ((videoUrl.contains("http")) || (videoUrl.contains("https"))) {
         videoUrl = SponsorInfo.resolveUrl(videoUrl ,this);
      }

      this.itemPosition = intent.getIntExtra(AppConstants.POSITION_KEY, 0);
      // itemPosition defaults to 0 and must lie within the video section's feed, or get throws.
      this.currentItem = (Article)FeedManager.getInstance().loadFeedForSection(this, this.sectionName, false).getArticles().get(this.itemPosition);
      // Direct playback: the listeners are attached before setVideoURI and start, so preparation,
      // errors and completion all reach this activity.
      if ((videoUrl.contains(".mp4")) || (videoUrl.contains(".3gp")))
      {
         this.loadingDialog = ProgressDialog.show(this, "", "Loading...", true);
         this.loadingDialog.setCancelable(true);
         this.videoView = ((VideoView)findViewById(ViewIds.videoview));
         this.videoView.setOnCompletionListener(this);
         this.videoView.setOnPreparedListener(this);
         this.videoView.setOnErrorListener(this);
         MediaController mc = new MediaController(this);
         this.videoView.setMediaController(mc);
         this.videoView.requestFocus();
         this.videoView.setVideoURI(Uri.parse(videoUrl));
         this.videoView.start();
         this.launchedExternally = false;
      }
      else
      {
         String videoId;
         if (videoUrl.contains("www.youtube.com"))
         {
            videoId = YouTubeUtils.extractVideoId(videoUrl);

            if (videoId != null)
            {
               // hand the video over to the YouTube app
               Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
               intent.putExtra("VIDEO_ID", videoId);
               startActivity(videoIntent);
               this.launchedExternally = true;
            }
            else {
               // Dialog 0 tells the user no application can play the video.
               showDialog(0);
            }
         }
      }

      // Runs on every path, including the YouTube hand-off and failed id extraction.
      reportVideoStart();
   }

   protected Dialog onCreateDialog(int id)
   {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      CharSequence title;
      CharSequence message;
      switch (id)
      {
      // Ids: 0 is no supporting app, 1 is connection failure, 2 is no network and 3 is a playback
      // error with Replay. Every button or cancel finishes the activity, except Replay.
      case 0 :
         title = "Get Application";
         message = "No Supporting Application found to play this video.";

         builder.setTitle(title).setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setPositiveButton("Close", new GetAppCloseListener(this));
         break;
      case 3 :
         title = "Video Error";
         message = "Error occurred while playing.";

         builder.setTitle(title).setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setOnCancelListener(new PlaybackErrorCancelListener(this))
            .setPositiveButton("Replay", new ReplayListener(this));
         break;
      case 1 :
         title = "Video Error";
         message = "Connection failed or video no longer available.";

         builder.setTitle(title).setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setOnCancelListener(new ErrorCancelListener(this))
            .setPositiveButton("Close", new ErrorCloseListener(this));
         break;
      case 2 :
         title = "Network Unavailable";
         message = "Network connection is unavailable.";

         builder.setTitle(title).setMessage(message)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setOnCancelListener(new NetworkCancelListener(this))
            .setPositiveButton("Dismiss", new NetworkDismissListener(this));
         break;
      default :
         // For any other id the dialog shown before is dismissed, and an AlertDialog with no
         // title, message or buttons is still built and returned.
         if ((this.alertDialog != null) && (this.alertDialog.isShowing())) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
         }
      }
      this.alertDialog = builder.create();
      return this.alertDialog;
   }

   /**
    * Only MEDIA_ERROR_UNKNOWN (1) is handled here, by showing dialog 1. Any other code returns
    * false, which hands the error on to the default handling.
    */
   public boolean onError(MediaPlayer mp, int what, int extra)
   {
      boolean result = true;
      // The loading dialog is closed first so it does not sit over the error dialog.
      this.loadingDialog.dismiss();
      switch (what) {
      case MediaPlayer.MEDIA_ERROR_UNKNOWN :
         showDialog(what);
         break;
      default:
         result = false;
      }

      return result;
   }

   public boolean onOptionsItemSelected(MenuItem item)
   {
      // No menu item is handled here, so normal menu processing continues.
      return false;
   }

   protected void onPause()
   {
      super.onPause();
      // Balances the acquire in onResume.
      this.wakeLock.release();

      if (this.videoView != null)
      {
         this.videoView.pause();
      }
   }

   public void onPrepared(MediaPlayer mp)
   {
      // Preparation is finished, so the loading dialog set up in onCreate, onResume or
      // ReplayListener is closed.
      this.loadingDialog.dismiss();
   }

   protected void onResume()
   {
      // Taken on each resume and released in onPause, so the screen stays on only while this
      // activity is in front.
      super.onResume();
      this.wakeLock.acquire();

      // The video is prepared again on resume, so the loading dialog is shown again until it is.
      if ((this.videoView != null) && ((this.loadingDialog == null) || !this.loadingDialog.isShowing()))
      {
         this.loadingDialog = ProgressDialog.show(this, "", "Loading...", 
            true);
         this.loadingDialog.setCancelable(true);
      }

      // After onCreate has handed the video to the YouTube app, this screen closes as soon as it
      // resumes.
      if (this.launchedExternally) finish();
   }

   protected void onStop()
   {
      super.onStop();
      // Only the direct-playback path creates videoView; stopPlayback ends its media session when
      // the screen is no longer visible.
      if (this.videoView != null) this.videoView.stopPlayback();
   }
}
