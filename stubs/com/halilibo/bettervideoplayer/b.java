/* Stand-in for the video player's progress callback, under the name the app calls. */
package com.halilibo.bettervideoplayer;

public interface b {
    void a(int position, int duration);
}
