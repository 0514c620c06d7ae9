/* Stand-in for PRDownloader's listener called when a download is paused. */
package com.downloader;

public interface d_2 {
    void onPause();
}
