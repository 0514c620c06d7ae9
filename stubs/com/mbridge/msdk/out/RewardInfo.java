/* Stand-in for the MBridge ad SDK's reward info: no ad is ever viewed. */
package com.mbridge.msdk.out;

public class RewardInfo {
    public boolean isCompleteView() {
        return false;
    }
}
