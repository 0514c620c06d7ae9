/* Stand-in for PRDownloader's download listener: onDownloadComplete() when the file is saved,
 * onError(error) if not. */
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
