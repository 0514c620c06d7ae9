/*
 * Stand-in for the MBridge ad SDK's native ad handler. No ad is ever served: there is no ad view,
 * and each load reports failure to the listener.
 */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;

import org.json.JSONObject;

public class MBNativeAdvancedHandler {
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
    }

    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setViewElementStyle(JSONObject style) {
    }

    /**
     * Always null in this stub, unlike the SDK, which gives the view that holds the ad.
     */
    public ViewGroup getAdViewGroup() {
        return null;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onLoadFailed(new MBridgeIds(), "no ads in the stand-in");
        }
    }
}
