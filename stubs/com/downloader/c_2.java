/* Stand-in for PRDownloader's download listener: a() when the file is saved, b(error) if not. */
package com.downloader;

public interface c_2 {
    void a();

    void b(a error);
}
