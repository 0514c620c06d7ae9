/*
 * Plays a local video whose path comes in the "VideoPath" extra, with buttons to share it, delete
 * it or go back. onCreate binds the views and reads the extras, posts the source and autoplay to
 * the player, and loads an interstitial one second later. A system back press shows that ad if it
 * is ready before the normal back handling finishes the screen. A successful delete broadcasts
 * "com.cd.statussaver.CUSTOM_INTENT" with the "VideoPosition" extra, then finishes.
 */
package com.cd.statussaver.activity;

import static android.content.ContentValues.TAG;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.halilibo.bettervideoplayer.b;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class PlayVideoFullscreenActivity extends AppCompatActivity implements
		SurfaceHolder.Callback {
	/**
	 * Used only by surfaceCreated.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Holds a plain file path. When the extra is missing, it stays null and all player setup is
	 * skipped.
	 */
	String videoPath;
	/**
	 * Bundle.getInt gives 0 when the key is missing; the delete broadcast sends this value back.
	 */
	int videoPosition;
	BetterVideoPlayer videoPlayer;
	ImageButton deleteButton, shareButton, backButton;
	private MBNewInterstitialHandler interstitialHandler;

	/**
	 * Must run after setContentView, or every findViewById returns null.
	 */
	private void bindViews() {
		backButton = findViewById(R.id.imgBack);
		shareButton = findViewById(R.id.imgShare);
		deleteButton = findViewById(R.id.imgVideoDelete);
		videoPlayer = findViewById(R.id.betterVideoPlay);
	}

	/**
	 * The listener only logs. No action waits for the ad to close, and no new ad is loaded
	 * afterwards.
	 */
	public void loadInterstitialAd() {
		interstitialHandler = new MBNewInterstitialHandler(PlayVideoFullscreenActivity.this, getString(R.string.fb_placement_interstitial_id), getString(R.string.fb_placement_interstitial_id_unitid));
		interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {

			@Override
			public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());

			}

			@Override
			public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
				Log.e(TAG, "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());

			}

			@Override
			public void onAdShow(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onAdShow: " + mBridgeIds.toString());
			}

			@Override
			public void onShowFail(MBridgeIds mBridgeIds, String s) {
				Log.e(TAG, "onShowFail: " + s + " " + mBridgeIds.toString());
			}

			@Override
			public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
				Log.e(TAG, "onAdClose: isCompleteView：" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());

			}

			@Override
			public void onAdClicked(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onAdClicked: " + mBridgeIds.toString());

			}

			@Override
			public void onVideoComplete(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onVideoComplete: " + mBridgeIds.toString());
			}

			@Override
			public void onEndcardShow(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onEndcardShow: " + mBridgeIds.toString());
			}

			@Override
			public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
				Log.e(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
			}

			@Override
			public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
				Log.e(TAG, "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
				if (rewardInfo.isCompleteView()) {
					Log.e(TAG, "Video playback/playable is complete.");
				} else {
					Log.e(TAG, "Video playback/playable is not complete.");
				}
			}
		});
		interstitialHandler.load();
	}

	public void shareVideo() {
		Uri fileUri = Uri.parse(videoPath);
		try {
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			share.setType("video/*");
			if (Build.VERSION.SDK_INT >= 24) {
				share.putExtra(Intent.EXTRA_STREAM,
						FileProvider.getUriForFile(
								this,
								getApplicationContext().getPackageName() + ".provider",
								new File(fileUri.getPath())));
			} else {
				share.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(fileUri.getPath())));
			}
			share.putExtra(
					Intent.EXTRA_TEXT,
					"\nshare via:-\n\nhttps://play.google.com/store/apps/details?id="
							+ getPackageName() + "\n\n");
			startActivity(share);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The file work runs on a new thread, and the broadcast and finish go back through
	 * runOnUiThread. If both direct deletes fail, Context.deleteFile is tried by bare name, which
	 * looks only in the app's private files directory.
	 */
	public void deleteVideo() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ArrayList<File> files = new ArrayList<>();
				files.clear();
				boolean deleted = false;
				files.add(new File(videoPath));
				for (int i = 0; i < files.size(); i++) {
					deleted = files.get(i).getAbsoluteFile().delete();
					if (!deleted) {
						if (!files.get(i).getAbsoluteFile().delete())
							getApplicationContext().deleteFile(files.get(i).getName());
					}
				}
				if (deleted) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Intent broadcastIntent = new Intent();
							// Carries the list position so a receiver can tell which item was
							// removed.
							broadcastIntent.putExtra("VideoPosition", videoPosition);
							broadcastIntent
									.setAction("com.cd.statussaver.CUSTOM_INTENT");
							sendBroadcast(broadcastIntent);
							Log.i("VideoPosition-PlayVideo", "" + videoPosition);
							finish();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Exceptions from the ad or the player are swallowed, so super.onBackPressed always runs and
	 * closes the screen even while the ad shows.
	 */
	@Override
	public void onBackPressed() {
		try {
			if (interstitialHandler != null && interstitialHandler.isReady())
				interstitialHandler.show();

			if (videoPlayer.A()) {
				if (videoPlayer != null)
					videoPlayer.C();
			}
		} catch (Exception e) {

		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_video_fullscreen);
		bindViews();
		try {
			Bundle extras = getIntent().getExtras();

			if (extras != null) {
				videoPath = extras.getString("VideoPath");
				videoPosition = extras.getInt("VideoPosition");
				Log.i("VideoPos-PlayVideo", "" + videoPosition);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (videoPath != null) {
			final File file = new File(videoPath);
			Uri uri = Uri.parse(file.getAbsolutePath());
			getWindow().setFormat(PixelFormat.UNKNOWN);
			// Posting delays the source and autoplay setup until the player view has been laid
			// out.
			videoPlayer.post(new Runnable() {
				@Override
				public void run() {
					videoPlayer.setSource(Uri.fromFile(file));
					videoPlayer.setAutoPlay(true);
					videoPlayer.I();
				}
			});
			// Acts only when the reported position equals the duration, that is at the end of the
			// clip.
			videoPlayer.setProgressCallback(new b() {
				@Override
				public void a(int position, int duration) {
					if (position == duration) {
						if (videoPlayer.A()) {
							videoPlayer.J();
						}
					}

				}
			});

		}
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only the positive button deletes; the negative one just closes the dialog.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								deleteVideo();
								break;

							case DialogInterface.BUTTON_NEGATIVE:
								dialog.dismiss();
								break;
						}
					}
				};

				AlertDialog.Builder builder = new AlertDialog.Builder(
						PlayVideoFullscreenActivity.this);
				builder.setMessage("Are you sure want to delete?")
						.setPositiveButton("Yes", dialogClickListener)
						.setNegativeButton("No", dialogClickListener).show();
			}

		});

		shareButton.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				shareVideo();
			}

		});

		// Finishes directly, without the ad check that the system back press does.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isFinishing())
					finish();
			}
		});

		// Handler() binds to the main looper here, so the ad load runs on the UI thread one second
		// after creation.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadInterstitialAd();
			}
		}, 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (videoPlayer.A()) {
			if (videoPlayer != null)
				videoPlayer.C();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {

	}

	/**
	 * Hands the new surface to mediaPlayer, which must be non-null by the time the surface exists.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.mediaPlayer.setDisplay(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
