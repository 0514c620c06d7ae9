/* Stand-in for PRDownloader's download error: a() is the server's error message. */
package com.downloader;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String a() {
        return message;
    }
}
