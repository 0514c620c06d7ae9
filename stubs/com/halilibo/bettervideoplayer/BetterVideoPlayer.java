/*
 * Stand-in for the BetterVideoPlayer view, under the member names the app calls: a platform
 * VideoView that plays its source, starts by itself when asked to, and reports its progress.
 * A() is "playing", C() and J() pause, I() starts. Progress is reported while the video plays,
 * once its duration is known.
 */
package com.halilibo.bettervideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class BetterVideoPlayer extends FrameLayout {
    private final VideoView video;
    private b progressCallback;

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSource(Uri source) {
        video.setVideoURI(source);
    }

    public void setAutoPlay(boolean autoPlay) {
        video.setOnPreparedListener(autoPlay ? player -> I() : null);
    }

    public void setProgressCallback(b callback) {
        progressCallback = callback;
    }

    public boolean A() {
        return video.isPlaying();
    }

    public void C() {
        video.pause();
    }

    public void I() {
        video.start();
        reportProgress();
    }

    public void J() {
        video.pause();
    }

    private void reportProgress() {
        if (progressCallback != null && video.isPlaying()) {
            if (video.getDuration() > 0) {
                progressCallback.a(video.getCurrentPosition(), video.getDuration());
            }
            postDelayed(this::reportProgress, 100);
        }
    }
}
