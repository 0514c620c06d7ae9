/* Stand-in for PRDownloader's listener called when a download is started or resumed. */
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
