/* Stand-in for the MBridge ad SDK's banner size. */
package com.mbridge.msdk.out;

public class BannerSize {
    /**
     * The values are dropped in this stub; the SDK's BannerSize keeps them.
     */
    public BannerSize(int type, int width, int height) {
    }
}
