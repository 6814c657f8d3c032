// Stand-in for the Appodeal ad SDK (not served here), with the members the app calls. A rewarded
// video "loads" on the main looper whenever none is loaded, and showing it reports shown, finished
// and closed; showing the banner makes the banner view visible. No ad is fetched or shown.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class Appodeal {
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static boolean rewardedVideoLoaded, rewardedVideoLoading;
    private static int bannerViewId;

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
        loadRewardedVideo();
    }

    public static boolean isLoaded(int adType) {
        return adType == REWARDED_VIDEO && rewardedVideoLoaded;
    }

    public static void setBannerViewId(int viewId) {
        bannerViewId = viewId;
    }

    public static void show(Activity activity, int adType) {
        if (adType == BANNER_VIEW) {
            View bannerView = activity.findViewById(bannerViewId);
            if (bannerView != null) {
                bannerView.setVisibility(View.VISIBLE);
            }
        } else if (adType == REWARDED_VIDEO && rewardedVideoCallbacks != null) {
            if (!rewardedVideoLoaded) {
                rewardedVideoCallbacks.onRewardedVideoShowFailed();
                return;
            }
            rewardedVideoLoaded = false;
            rewardedVideoCallbacks.onRewardedVideoShown();
            // The reward is fixed here; the real SDK reports the amount and currency set for the
            // ad.
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "coins");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
            loadRewardedVideo();
        }
    }

    private static void loadRewardedVideo() {
        if (rewardedVideoLoaded || rewardedVideoLoading) {
            return;
        }
        rewardedVideoLoading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            rewardedVideoLoading = false;
            rewardedVideoLoaded = true;
            rewardedVideoCallbacks.onRewardedVideoLoaded(false);
        });
    }
}
