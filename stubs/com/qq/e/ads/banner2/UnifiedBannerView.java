package com.qq.e.ads.banner2;

/**
 * Stand-in for an ad SDK's type, which can't be had here; only callback signatures name it.
 */
public class UnifiedBannerView {
}
