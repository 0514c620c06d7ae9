/*
 * Stand-in for the PRDownloader file downloader, under the member names the app calls:
 * g_2.a(url, dirPath, fileName) starts a request (q.b), whose b(name, value) sets a header and
 * a() builds it (q.a). The request's J(listener) downloads the file on a thread of its own with
 * those headers and calls the listener back on the main thread.
 */
package com.downloader;

import com.downloader.q.b;

public class g_2 {
    public static b a(String url, String dirPath, String fileName) {
        return new b(url, dirPath, fileName);
    }
}
