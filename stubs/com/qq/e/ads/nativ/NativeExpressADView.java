package com.qq.e.ads.nativ;

/**
 * Stand-in for an ad SDK's type, which can't be had here; only callback signatures name it.
 */
public class NativeExpressADView {
}
