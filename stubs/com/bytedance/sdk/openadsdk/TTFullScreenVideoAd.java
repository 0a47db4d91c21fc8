package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for an ad SDK's type, which can't be had here; only callback signatures name it.
 */
public class TTFullScreenVideoAd {
}
