/*
 * Stand-in for PRDownloader's download request: start(listener) downloads the file into its folder
 * on a thread of its own and calls onDownloadComplete() or onError(error) of the listener on the
 * main thread. No pause or cancel is ever asked for, so those listeners are only kept.
 */
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    private final DownloadRequestBuilder request;
    private OnStartOrResumeListener onStart;

    DownloadRequest(DownloadRequestBuilder request) {
        this.request = request;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStart = listener;
        return this;
    }

    /**
     * The listener is dropped here, so it is never called, unlike PRDownloader, which calls it
     * when the download pauses.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public int start(OnDownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                main.post(onStart::onStartOrResume);
                download();
                main.post(listener::onDownloadComplete);
            } catch (IOException e) {
                main.post(() -> listener.onError(new Error(e.getMessage())));
            }
        }).start();
        // Counts up from 1 in this stub, unlike PRDownloader, whose id is derived from the URL,
        // folder and file name.
        return ids.incrementAndGet();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (connection.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        new File(request.dirPath).mkdirs();
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(new File(request.dirPath, request.fileName))) {
            in.transferTo(out);
        }
    }
}
