/*
 * Stand-in for PRDownloader's download request: J(listener) downloads the file into its folder on
 * a thread of its own and calls a() or b(error) of the listener on the main thread. No pause or
 * cancel is ever asked for, so those listeners are only kept.
 */
package com.downloader.q;

import android.os.Handler;
import android.os.Looper;

import com.downloader.c_2;
import com.downloader.d_2;
import com.downloader.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class a {
    private static final AtomicInteger ids = new AtomicInteger();
    private final b request;
    private f_2 onStart;

    a(b request) {
        this.request = request;
    }

    public a E(f_2 listener) {
        onStart = listener;
        return this;
    }

    public a D(d_2 listener) {
        return this;
    }

    public a C(com.downloader.b listener) {
        return this;
    }

    public int J(c_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                main.post(onStart::a);
                download();
                main.post(listener::a);
            } catch (IOException e) {
                main.post(() -> listener.b(new com.downloader.a(e.getMessage())));
            }
        }).start();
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
