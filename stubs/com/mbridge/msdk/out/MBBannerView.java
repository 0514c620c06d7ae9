/*
 * Stand-in for the MBridge ad SDK's banner view. No ad is ever served: the banner stays an empty
 * view, and each load reports failure to the listener.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;

    public MBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Size and ids are dropped here, where the SDK's init sets the banner up with them.
     */
    public void init(BannerSize size, String placementId, String unitId) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onLoadFailed(new MBridgeIds(), "no ads in the stand-in");
        }
    }

    public void release() {
        listener = null;
    }
}
