/*
 * Video callback interface that delivers either a loaded reward or full-screen video ad or an
 * error, followed by reward verification and playback events: caching, show, click, completion,
 * close and skip.
 */
package app.adcallback;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 视频广告集合回调接口
 */

public interface VideoAdListener {

    void onAdError(int code, String message);

    void onRewardVideoLoaded(TTRewardVideoAd ad);
    void onFullScreenVideoLoaded(TTFullScreenVideoAd ad);

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onVideoCached();
    void onAdShow();
    void onVideoAdClicked();
    void onVideoPlayComplete();
    void onAdClose();
    void onSkippedVideo();
}
