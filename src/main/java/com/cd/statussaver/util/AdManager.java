/*
 * Static helpers that set up ads from an activity, reading every placement and unit id from its
 * string resources. A native ad is configured, styled with an inline JSON list and attached to a
 * container the caller passes in. Each banner method configures the caller's banner view with a
 * size, the two ids, a close button, a refresh time and a logging listener, starts its load, and
 * returns that same view. One interstitial method only loads. The other can show a cancelable wait
 * dialog, shows the ad once its resources load, and dismisses the dialog on resource success,
 * resource failure, show failure or a setup exception. Nothing is kept between calls.
 */
package com.cd.statussaver.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.mbridge.msdk.out.RewardInfo;
import com.prisha.allvideodownloader.R;

import org.json.JSONObject;

/**
 * Holds no fields and every method is static, using only its arguments, so callers need no
 * instance.
 */
public class AdManager {


    /**
     * Builds a new native-ad handler on every call, styles it, starts its load and adds its view
     * group to adContainerView. Views already in the container are left in place. Any exception
     * during setup is logged and swallowed, so the caller gets no sign that the ad failed.
     */
    public static void showNativeAd(Activity activity, FrameLayout adContainerView) {
        try {
            // The two ids come from the activity's string resources. A missing resource makes
            // getString throw, and the catch at the end of this method logs it.
            MBNativeAdvancedHandler mbNativeAdvancedHandler = new MBNativeAdvancedHandler(activity, activity.getString(R.string.fbNative_homescreen_manual), activity.getString(R.string.fbNative_homescreen_manual_unitid));
            mbNativeAdvancedHandler.setNativeViewSize(850, 700);
            mbNativeAdvancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
            mbNativeAdvancedHandler.setPlayMuteState(1);
            mbNativeAdvancedHandler.autoLoopPlay(3);
            // The style list targets two elements. The title gets left padding, a yellow
            // background, a font size of 15, a font family and red text. mediaContent gets padding
            // of 10 on all four sides. The literal is parsed on every call, and a syntax error in
            // it would throw JSONException into the catch below.
            JSONObject nativeStyleObject = new JSONObject("{\n" +
                    "    \"list\": [{\n" +
                    "        \"target\": \"title\",\n" +
                    "        \"values\": {\n" +
                    "            \"paddingLeft\": 15,\n" +
                    "            \"backgroundColor\": \"yellow\",\n" +
                    "            \"fontSize\": 15,\n" +
                    "            \"fontFamily\": \"Microsoft YaHei\",\n" +
                    "            \"color\": \"red\"\n" +
                    "        }\n" +
                    "    }, {\n" +
                    "        \"target\": \"mediaContent\",\n" +
                    "        \"values\": {\n" +
                    "            \"paddingTop\": 10,\n" +
                    "            \"paddingRight\": 10,\n" +
                    "            \"paddingBottom\": 10,\n" +
                    "            \"paddingLeft\": 10\n" +
                    "        }\n" +
                    "    }]\n" +
                    "}");
            mbNativeAdvancedHandler.setViewElementStyle(nativeStyleObject);
            // The view group is read before the listener is set and before load is called. It is
            // attached right after load returns, and nothing waits for onLoadSuccessed.
            ViewGroup viewGroup = mbNativeAdvancedHandler.getAdViewGroup();
            // Every callback is empty, so load success, failure, clicks and closes have no effect
            // on the container or on the caller.
            mbNativeAdvancedHandler.setAdListener(new NativeAdvancedAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String s) {

                }

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onLogImpression(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onClick(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onLeaveApp(MBridgeIds mBridgeIds) {

                }

                @Override
                public void showFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void closeFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onClose(MBridgeIds mBridgeIds) {

                }
            });
            mbNativeAdvancedHandler.load();
            // A null view group skips the add and leaves the container unchanged.
            if (viewGroup != null) {
                // A view can have only one parent, and adding one that already has a parent throws
                // IllegalStateException. This check skips the add when the handler's view group is
                // already attached somewhere.
                if (viewGroup.getParent() == null) {
                    adContainerView.addView(viewGroup);
                }
            }
        } catch (Exception ex) {
            // Logs under the NativeAd tag, and the exception does not reach the caller.
            Log.e("NativeAd", ex.getMessage());
        }
    }

    /**
     * Initialises the banner view it is given for the fb_placement_id placement and unit, then
     * starts a load. It returns the same reference it received, so the call can be used inline,
     * e.g. as an assignment from the view the caller already holds.
     */
    public static MBBannerView loadBannerAd(Activity activity, MBBannerView bannerView) {
        // init binds the view to the size and to the two ids read from string resources. The
        // close-button, refresh and listener settings follow it, and load comes last.
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_id), activity.getString(R.string.fb_placement_id_unitid));
        bannerView.setAllowShowCloseBtn(true);
        // The refresh time is 15, the same value as in every banner method here.
        bannerView.setRefreshTime(15);
        // Each callback only writes an error-level log tagged with the activity's local class
        // name. None of them changes the view or tells the caller anything.
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                // The reason s is appended with no separator. For example, the reason "no fill"
                // logs "on load failedno fill".
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        // The listener is set before load, so no callback from this load can arrive while no
        // listener is in place.
        bannerView.load();


        // The caller owns this view. The method only configures it and does not add it to any
        // layout.
        return bannerView;
    }

    /**
     * Same size, ids, close button, refresh time and logging as loadBannerAd. Both read
     * fb_placement_id and fb_placement_id_unitid.
     */
    public static MBBannerView loadDefaultBannerAd(Activity activity, MBBannerView bannerView) {
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_id), activity.getString(R.string.fb_placement_id_unitid));
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        bannerView.load();


        return bannerView;
    }

    /**
     * Differs from loadBannerAd only in its two ids, which are read from the
     * fb_placement_id_mainactivity_top string resources.
     */
    public static MBBannerView loadMainTopBannerAd(Activity activity, MBBannerView bannerView) {
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_id_mainactivity_top), activity.getString(R.string.fb_placement_id_mainactivity_top_unitid));
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        bannerView.load();


        return bannerView;
    }

    /**
     * Differs from loadBannerAd only in its two ids, which are read from the fb_placement_apps_top
     * string resources.
     */
    public static MBBannerView loadAppsTopBannerAd(Activity activity, MBBannerView bannerView) {
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_apps_top), activity.getString(R.string.fb_placement_apps_top_unitid));
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        bannerView.load();


        return bannerView;
    }

    /**
     * Differs from loadBannerAd only in its two ids, which are read from the
     * fb_placement_id_fragment_top string resources.
     */
    public static MBBannerView loadFragmentTopBannerAd(Activity activity, MBBannerView bannerView) {
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_id_fragment_top), activity.getString(R.string.fb_placement_id_fragment_top_unitid));
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        bannerView.load();


        return bannerView;
    }

    /**
     * Differs from loadBannerAd only in its two ids, which are read from the
     * fb_placement_id_gallery_top string resources.
     */
    public static MBBannerView loadGalleryTopBannerAd(Activity activity, MBBannerView bannerView) {
        bannerView.init(new BannerSize(4, 320, 50), activity.getString(R.string.fb_placement_id_gallery_top), activity.getString(R.string.fb_placement_id_gallery_top_unitid));
        bannerView.setAllowShowCloseBtn(true);
        bannerView.setRefreshTime(15);
        bannerView.setBannerAdListener(new BannerAdListener() {
            @Override
            public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                Log.e(activity.getLocalClassName(), "on load failed" + s);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "on load successed");
            }

            @Override
            public void onLogImpression(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onLogImpression");
            }

            @Override
            public void onClick(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onAdClick");
            }

            @Override
            public void onLeaveApp(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "leave app");
            }

            @Override
            public void showFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "showFullScreen");
            }

            @Override
            public void closeFullScreen(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "closeFullScreen");
            }

            @Override
            public void onCloseBanner(MBridgeIds mBridgeIds) {
                Log.e(activity.getLocalClassName(), "onCloseBanner");
            }
        });

        bannerView.load();


        return bannerView;
    }

    /**
     * Builds a fresh interstitial handler for the fb_placement_interstitial_id ids, attaches a
     * logging listener and starts a load. The handler stays local to this method. Unlike
     * loadFirstInterstitialAd, this method has no try block, so a missing string resource throws
     * to the caller.
     */
    public static void loadInterstitialAd(Activity activity) {
        MBNewInterstitialHandler mbNewInterstitialHandler = new MBNewInterstitialHandler(activity, activity.getString(R.string.fb_placement_interstitial_id), activity.getString(R.string.fb_placement_interstitial_id_unitid));
        mbNewInterstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                // Every callback logs at error level, using the activity's local class name as tag
                // and appending the ids' toString.
                android.util.Log.e(activity.getLocalClassName(), "onAdShow: " + mBridgeIds.toString());

            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                // Logs whether rewardInfo reports a complete view, followed by the ids.
                android.util.Log.e(activity.getLocalClassName(), "onAdClose: isCompleteView\uff1a" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String s) {
                android.util.Log.e(activity.getLocalClassName(), "onShowFail: " + s + " " + mBridgeIds.toString());

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                android.util.Log.e(activity.getLocalClassName(), "onVideoComplete: " + mBridgeIds.toString());

            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                android.util.Log.e(activity.getLocalClassName(), "onAdClicked: " + mBridgeIds.toString());
            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                // The load-success logs include Thread.currentThread(), which records which thread
                // delivered the callback.
                android.util.Log.e(activity.getLocalClassName(), "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                android.util.Log.e(activity.getLocalClassName(), "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                android.util.Log.e(activity.getLocalClassName(), "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                android.util.Log.e(activity.getLocalClassName(), "onEndcardShow: " + mBridgeIds.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                android.util.Log.e(activity.getLocalClassName(), "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
            }
        });

        // As with the banners, load runs only after the listener is in place.
        mbNewInterstitialHandler.load();
    }

    /**
     * Loads the interstitial for the fb_placement_interstitial_first ids and shows it as soon as
     * its resources have loaded. Trace with loadWithWaitingDialog true: the dialog shows, load
     * runs, onLoadCampaignSuccess only logs, and onResourceLoadSuccess dismisses the dialog and
     * calls show if isReady. With false, no dialog appears, but the ad is still shown on resource
     * success.
     */
    public static void loadFirstInterstitialAd(Activity activity, boolean loadWithWaitingDialog) {
        // Only shown when the caller asks for the waiting dialog
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        // The dialog is always built, even when it will not be shown, so the listener callbacks
        // can refer to one final instance.
        progressDialog.setTitle("");
        progressDialog.setMessage("Please wait");
        // The dialog is cancelable, so the user can close it with back. The later dismiss calls
        // check isShowing, so a dialog already closed this way is not dismissed again.
        progressDialog.setCancelable(true);
        if (loadWithWaitingDialog)
            progressDialog.show();
        try {
            // The handler is effectively final, so the listener below can call isReady and show on
            // it from onResourceLoadSuccess.
            MBNewInterstitialHandler mbNewInterstitialHandlerfirst = new MBNewInterstitialHandler(activity, activity.getString(R.string.fb_placement_interstitial_first), activity.getString(R.string.fb_placement_interstitial_first_unitid));
            mbNewInterstitialHandlerfirst.setInterstitialVideoListener(new NewInterstitialListener() {
                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onAdShow: " + mBridgeIds.toString());

                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    android.util.Log.e(activity.getLocalClassName(), "onAdClose: isCompleteView\uff1a" + rewardInfo.isCompleteView() + " " + mBridgeIds.toString());
                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String s) {
                    android.util.Log.e(activity.getLocalClassName(), "onShowFail: " + s + " " + mBridgeIds.toString());
                    // Each dismiss is guarded twice. The flag is checked because the dialog was
                    // never shown when it is false, and isShowing is checked because the user may
                    // have cancelled it.
                    if (loadWithWaitingDialog) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onVideoComplete: " + mBridgeIds.toString());

                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onAdClicked: " + mBridgeIds.toString());
                }

                // Campaign success leaves the dialog up. Only the resource callbacks and a show
                // failure end the wait.
                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onLoadCampaignSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());
                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onResourceLoadSuccess: " + Thread.currentThread() + " " + mBridgeIds.toString());

                    // The dialog is dismissed before the ad is shown.
                    if (loadWithWaitingDialog) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                    // show runs only when the handler reports ready. Otherwise nothing more
                    // happens, since no other callback in this listener calls show.
                    if (mbNewInterstitialHandlerfirst.isReady()) {
                        mbNewInterstitialHandlerfirst.show();
                    }
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                    android.util.Log.e(activity.getLocalClassName(), "onResourceLoadFail errorMsg: " + s + " " + mBridgeIds.toString());
                    // A resource failure ends the wait without showing anything.
                    if (loadWithWaitingDialog) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }

                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {
                    android.util.Log.e(activity.getLocalClassName(), "onEndcardShow: " + mBridgeIds.toString());
                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                    android.util.Log.e(activity.getLocalClassName(), "onAdCloseWithNIReward: " + mBridgeIds.toString() + "  " + rewardInfo.toString());
                }
            });

            mbNewInterstitialHandlerfirst.load();
        } catch (Exception ex) {
            // Setup errors land here, such as a missing string resource or a throwing constructor.
            // The dialog is closed first so it is not left waiting, then the message is logged
            // under FirstAd.
            if (loadWithWaitingDialog) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
            Log.e("FirstAd", ex.getMessage());

        }
    }


}
