/* Stand-in for PRDownloader's listener called when a download is cancelled. */
package com.downloader;

public interface b {
    void a();
}
