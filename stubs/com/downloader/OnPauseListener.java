/* Stand-in for PRDownloader's listener called when a download is paused. */
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
