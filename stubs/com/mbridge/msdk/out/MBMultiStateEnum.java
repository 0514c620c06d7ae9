/* Stand-in for the MBridge ad SDK's on/off states. */
package com.mbridge.msdk.out;

public enum MBMultiStateEnum {
    positive, negative
}
