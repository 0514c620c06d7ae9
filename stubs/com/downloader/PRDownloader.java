/*
 * Stand-in for the PRDownloader file downloader: download(url, dirPath, fileName) starts a request
 * builder, whose setHeader(name, value) sets a header and build() builds the request. The
 * request's start(listener) downloads the file on a thread of its own with those headers and
 * calls the listener back on the main thread.
 */
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public class PRDownloader {
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
