/* Stand-in for the MBridge ad SDK's ad ids. */
package com.mbridge.msdk.out;

/**
 * Carries no ids here, unlike the SDK's, which holds the placement and unit ids.
 */
public class MBridgeIds {
}
