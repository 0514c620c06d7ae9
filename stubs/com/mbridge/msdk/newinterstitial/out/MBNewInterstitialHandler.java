/*
 * Stand-in for the MBridge ad SDK's interstitial handler. No ad is ever served: it is never
 * ready, and each load reports failure to the listener.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;

public class MBNewInterstitialHandler {
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports failure in this stub, unlike the MBridge SDK, which requests an ad.
     */
    public void load() {
        if (listener != null) {
            listener.onResourceLoadFail(new MBridgeIds(), "no ads in the stand-in");
        }
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
