/*
 * Collects static methods that drive ads, the splash screen, toasts and agreement screens for the
 * game, and reports ad results back to the JavaScript side by running BridgeUtil callbacks through
 * ConchJNI.RunJS. Almost all UI work is posted to m_Handler, which is bound to the main looper, so
 * these methods can be called from any thread. mMainActivity must be assigned before any method
 * that uses it runs. Most ad methods check SHOW_AD first; when it is false, the reward and
 * full-screen show methods report success to the script at once instead of showing an ad. A
 * granted reward closes the game loading dialog, records a tracking event keyed by
 * generateRandomStr (which mixes DEVICE_ID and UID), and then calls the matching BridgeUtil
 * callback.
 */
package demo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qq.e.comm.util.Md5Util;
import com.reyun.tracking.sdk.Tracking;
import com.dalraria.plane.activity.FragmentsActivity;
import com.dalraria.plane.ad.AdUtil;
import com.dalraria.plane.data.JsonBridgeData;
import com.dalraria.plane.util.LogUtil;

import java.lang.reflect.Method;
import java.util.Random;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {

    /**
     * Empty until getOpenId fills it; while it is empty, generateRandomStr hashes only UID, the
     * random digits and the time.
     */
    public static String DEVICE_ID = "";
    /**
     * Set by initRewardVideoAd or initBUADRewardVideoAd, then passed to the reward video call and
     * mixed into generateRandomStr.
     */
    public static String UID = "";

    /**
     * When false, ad show calls skip the ad, and the reward and full-screen paths tell the script
     * the ad succeeded.
     */
    public static boolean SHOW_AD = true;

    public static boolean NEED_SHOW_PRIVACY = false;

    /**
     * Created in the static initializer, so it exists before any method runs; every post lands on
     * the main (UI) thread.
     */
    public static Handler m_Handler;

    /**
     * Assigned outside this class; if a method runs while it is null, the dereference throws
     * NullPointerException, inside the posted runnable on the main thread for posted work.
     */
    public static MainActivity mMainActivity;

    static {
        m_Handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Fetches the id from DeviceIdUtils, caches it in DEVICE_ID for later hashing, and reports it
     * as a successful login to Tracking before returning it.
     */
    public static String getOpenId() {
        String deviceId = DeviceIdUtils.getDeviceId(mMainActivity);

        LogUtil.log("getOpenId", "getOpenId====" + deviceId);

        DEVICE_ID = deviceId;

        Tracking.setLoginSuccessBusiness(deviceId);

        return deviceId;
    }

    /**
     * The toast is posted to the main thread because Toast needs a looper thread; "" + msg turns a
     * null message into the text "null".
     */
    public static void showToast(final String msg) {
        LogUtil.log("getOpenId", "showToast====" + msg);

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mMainActivity, "" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void appLog(String message) {
        LogUtil.log("JSBridge", "appLog==" + message);
    }
    //显示关于我们

    public static void showAboutUs() {
        // Only writes a log entry; no screen is opened.
        LogUtil.log("JSBridge", "showAboutUs");
    }

    //反馈
    public static void showFeedback() {
        // Only writes a log entry.
        LogUtil.log("JSBridge", "showFeedback");
    }

    /**
     * The position is logged and nothing else happens; hideVideoShareView below also only logs.
     */
    public static void showVideoShareView(String position) {
        LogUtil.log("JSBridge", "showVideoShareView==" + position);
    }

    public static void hideVideoShareView() {
        LogUtil.log("JSBridge", "hideVideoShareView");
    }

    public static void authorizeWeChat() {

        LogUtil.log("JSBridge", "authorizeWeChat");
        // Called directly on the caller's thread, not posted to m_Handler.
        mMainActivity.getAccessToken();
    }

    public static void hideBanner() {
        // With ads off nothing is hidden, but the log line below is written either way.
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.mAdUtil.hideBanner();
                }
            });
        }
        LogUtil.log("JSBridge", "hideBanner");
    }

    /**
     * Logs the id only.
     */
    public static void initBUADBannerAd(String id) {
        LogUtil.log("JSBridge", "initBUADBannerAd==" + id);
    }

    /**
     * tag and id are only logged; the banner call itself takes no id.
     */
    public static void showBanner(int tag, String id) {

        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("JSBridge", "showBanner==tag==" + tag + "id==" + id);
                    mMainActivity.mAdUtil.showPangolinBanner();
                }
            });
        }

        LogUtil.log("JSBridge", "showBanner==" + tag + "id==" + id);
    }

    /**
     * Loads an interstitial with a fixed id and ignores the argument; every callback is empty, so
     * the script gets no result either way.
     */
    public static void showInterstitialAd(String id) {
        LogUtil.log("JSBridge", "showInterstitialAd==" + id);

        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    //945185740 插屏Id
                    mMainActivity.mAdUtil.loadInteractionAd("945185740", new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
            });
        }

    }

    /**
     * Stores UID first, then preloads two banners with fixed ids on the main thread; no reward
     * video is loaded here and id is only logged.
     */
    public static void initRewardVideoAd(String id, String userId) {
        LogUtil.log("JSBridge", "initRewardVideoAd==id=" + id + "userId==" + userId);
        UID = userId;

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //preLoadBanner
                if (SHOW_AD) {
                    mMainActivity.mAdUtil.preLoadPangolinBanner("945185736", 0.0, -1.0);//putong

                    mMainActivity.mAdUtil.preLoadTencentBanner("4061014522135542");
                }
            }
        });
    }

    /**
     * where is only logged. JSBridge.UID is read when the runnable runs, not when this method is
     * called, so a later init call can still change it.
     */
    public static void showRewardVideoAd(int where) {
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    mMainActivity.mAdUtil.showRewardVideo("945185752", "", 1, new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                            // Each granted reward records a tracking payment of amount 1 under a
                            // fresh id, then closes the loading dialog before the script is told.
                            Tracking.setPayment(generateRandomStr(), "alipay", "CNY", 1);
                            mMainActivity.closeGameLoadingDialog();
                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(true)");
                        }

                        // Both the empty and the error case close the dialog and send false, so
                        // the script always gets exactly one answer from these paths.
                        @Override
                        public void onAdEmpty(String msg, int code) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(false)");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(false)");

                        }
                    }, mMainActivity, JSBridge.UID);
                }
            });
        } else {
            // Without ads the script is told the reward succeeded, so the game can continue
            // without watching.
            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(true)");
        }
        LogUtil.log("JSBridge", "showRewardVideoAd===" + where);
    }

    /**
     * SHOW_AD is checked here and again in the int overload; when false, both branches reach the
     * same true callback. The tag is only logged.
     */
    public static void showRewardVideoAd(String tag) {
        LogUtil.log("JSBridge", "!!!!showRewardVideoAd===" + tag);

        if (SHOW_AD) {
            showRewardVideoAd(0);
        } else {
            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(true)");
        }

    }

    /**
     * Logs the id only; initBUADFullScreenVideoAd below has an empty body.
     */
    public static void initFullScreenVideoAd(String id) {
        LogUtil.log("JSBridge", "initFullScreenVideoAd===" + id);
    }

    public static void initBUADFullScreenVideoAd(String id) {

    }

    /**
     * Follows the same pattern as showRewardVideoAd(int) but uses the full-screen call and the
     * full-screen callback name, and passes no UID.
     */
    public static void showFullScreenVideoAd(int where) {

        LogUtil.log("JSBridge", "showFullScreenVideoAd==" + where);
        if (SHOW_AD) {

            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    mMainActivity.mAdUtil.showFullScreenVideo("945185752", "", 1, new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                            Tracking.setPayment(generateRandomStr(), "alipay", "CNY", 1);
                            mMainActivity.closeGameLoadingDialog();
                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(true)");
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(false)");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(false)");

                        }
                    }, mMainActivity);
                }
            });
        } else {
            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(true)");
        }


    }

    /**
     * These three methods only log their arguments.
     */
    public static void showGDTBanner(int where, String id) {
        LogUtil.log("JSBridge", "showGDTBanner===" + where + "id==" + id);
    }

    public static void initGDTRewardVideoAd(String id) {
        LogUtil.log("JSBridge", "initGDTRewardVideoAd----id==" + id);
    }

    public static void showGDTRewardVideoAd(int where) {
        LogUtil.log("JSBridge", "showGDTRewardVideoAd----where==" + where);
    }

    /**
     * Shows an interstitial with a fixed id through the second ad provider's call, which also
     * takes the activity; every callback is empty.
     */
    public static void showGDTInterstitialAd(String where) {
        LogUtil.log("JSBridge", "showGDTInterstitialAd----id==" + where);
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    mMainActivity.mAdUtil.loadTencentInteractionAd("7011719562831544", new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    }, mMainActivity);
                }
            });
        }


    }

    ///////////////////MTG

    public static void initMTGBannerAd(String id) {

    }

    /**
     * These MTG methods have empty bodies, so calls are accepted and ignored.
     */
    public static void showMTGBannerAd(String tag) {

    }

    public static void initMTGRewardVideoAd(String id) {

    }

    public static void showMTGRewardVideoAd(String tag) {

    }


    /**
     * Opens FragmentsActivity on the main thread with the user-agreement title in the "Title"
     * extra; showUserPrivacy differs only in that title string.
     */
    public static void showUserContract() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, FragmentsActivity.class);
                intent.putExtra("Title", "用户协议");
                mMainActivity.startActivity(intent);
            }
        });
    }

    public static void showUserPrivacy() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mMainActivity, FragmentsActivity.class);
                intent.putExtra("Title", "隐私协议");
                mMainActivity.startActivity(intent);
            }
        });
    }

    /**
     * Builds a one-off id by hashing DEVICE_ID + UID + five random numbers + the current time in
     * milliseconds. For example, draws 7, 42, 0, 99, 13 give "74209913", and with empty ids the
     * hashed input is "74209913" followed by the timestamp digits.
     */
    public static String generateRandomStr() {
        String str = DEVICE_ID + UID;

        String randomStr = "";
        Random random = new Random();

        // Each nextInt(100) value (0 to 99) is appended without a separator, so randomStr has 5 to
        // 10 digits.
        for (int i = 0; i < 5; i++) {
            randomStr += random.nextInt(100);
        }

        String timeStr = "" + System.currentTimeMillis();

        String originStr = str + randomStr + timeStr;

        String md5 = Md5Util.encode(originStr);

        // Logs every intermediate part and the final hash.
        LogUtil.log("generateRandomStr", "DEVICE_ID=" + DEVICE_ID);
        LogUtil.log("generateRandomStr", "UID=" + UID);
        LogUtil.log("generateRandomStr", "str=" + str);
        LogUtil.log("generateRandomStr", "randomStr=" + randomStr);
        LogUtil.log("generateRandomStr", "timeStr=" + timeStr);
        LogUtil.log("generateRandomStr", "originStr=" + originStr);
        LogUtil.log("generateRandomStr", "md5=" + md5);

        return md5;
    }

    /**
     * Reads the IMEI for SIM slots 0 and 1 through reflection and returns one of them. If slot 1
     * is empty, slot 0's value is returned even when empty. If both are present, the
     * lexicographically smaller one is returned; for "12" and "05" compareTo is positive, so "05"
     * wins. If slot 0 is empty but slot 1 is not, the result is "".
     */
    @SuppressLint("MissingPermission")
    public static String doTest() {
        TelephonyManager telephonyManager = (TelephonyManager) mMainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Looking getImei(int) up by reflection means a missing method or a failed call lands
            // in the catch, which falls back to getDeviceId.
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei1 = (String) method.invoke(telephonyManager, 0);
            String imei2 = (String) method.invoke(telephonyManager, 1);

            if (TextUtils.isEmpty(imei2)) {
                return imei1;
            }

            if (!TextUtils.isEmpty(imei1)) {
                return imei1.compareTo(imei2) <= 0 ? imei1 : imei2;
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return telephonyManager.getDeviceId();
        }
    }

    /**
     * Returns null when the telephony service is unavailable or when any exception is thrown,
     * instead of propagating it.
     */
    private static String getIMEI(Context ctx) {
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            } else {
                return tm.getDeviceId();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the device brand in lower case, or "" when Build.BRAND is null or empty.
     */
    public static String getPhoneInfo() {
        String oem = Build.BRAND;
        if (!TextUtils.isEmpty(oem)) {
            return oem.toLowerCase();
        } else {
            return "";
        }
    }

    /**
     * Uses the static MainActivity.mSplashDialog, so the splash dialog must exist before this
     * runs.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string; because that
     * happens inside the runnable, it is raised on the main thread, not to the caller.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the JSON array into a String[] on the main thread; an empty array passes an empty
     * array to setTips.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] tps = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tps[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tps);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Parses the color the same way as setFontColor, with the same main-thread failure on bad
     * input.
     */
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The percent is forwarded as given, with no range check here.
     */
    public static void loading(final int percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent(percent);
            }
        });
    }

    public static void showTextInfo(final boolean isShow) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }

    /**
     * Empty body; the call does nothing.
     */
    public static void gotoAppStore() {

    }

    /**
     * Hides both kinds of banner in one posted task; the log text matches hideBanner's.
     */
    public static void hideBannerAd() {
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.mAdUtil.hideBanner();
                    mMainActivity.mAdUtil.hideTencentBanner();
                }
            });
        }
        LogUtil.log("JSBridge", "hideBanner");
    }

    /**
     * Parses the JSON into JsonBridgeData with Gson. An empty string makes fromJson return null,
     * and the log line then throws NullPointerException before UID is set.
     */
    public static void initBUADRewardVideoAd(String json) {
        Gson gson = new Gson();
        JsonBridgeData data = gson.fromJson(json, JsonBridgeData.class);
        LogUtil.log("JSBridge", "initRewardVideoAd==id=" + data.getAdid() + "userId==" + data.getUserid());
        UID = data.getUserid();

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                //preLoadBanner
                if (SHOW_AD) {
                    // Unlike initRewardVideoAd, only one banner is preloaded here.
                    mMainActivity.mAdUtil.preLoadPangolinBanner("945185736", 0.0, -1.0);//putong
                }
            }
        });
    }

    /**
     * The tag is only logged inside the posted task.
     */
    public static void showBUADBannerAd(final String tag) {
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.log("JSBridge", "showBUADBannerAd==tag==" + tag);
                    mMainActivity.mAdUtil.showPangolinBanner();
                }
            });
        }
    }

    /**
     * Same behavior as showInterstitialAd, including the fixed id and the empty callbacks; the id
     * argument is only logged.
     */
    public static void showBUADInterstitialAd(String id) {
        LogUtil.log("JSBridge", "showInterstitialAd==" + id);

        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    //945185740 插屏Id
                    mMainActivity.mAdUtil.loadInteractionAd("945185740", new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                        }

                        @Override
                        public void onError(int code, String msg) {
                        }
                    });
                }
            });
        }

    }

    /**
     * Same flow as showRewardVideoAd(int); the JSON argument is not parsed and is only logged
     * after the work is posted.
     */
    public static void showBUADRewardVideoAd(String json) {
        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    mMainActivity.mAdUtil.showRewardVideo("945185752", "", 1, new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                            Tracking.setPayment(generateRandomStr(), "alipay", "CNY", 1);
                            mMainActivity.closeGameLoadingDialog();
                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(true)");
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(false)");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(false)");

                        }
                    }, mMainActivity, JSBridge.UID);
                }
            });
        } else {
            ConchJNI.RunJS("BridgeUtil.onShowRewardVideoAdCallback(true)");
        }
        LogUtil.log("JSBridge", "showRewardVideoAd===" + json);
    }

    /**
     * Same flow as showFullScreenVideoAd(int); the JSON argument is only logged.
     */
    public static void showBUADFullScreenVideoAd(String json) {
        LogUtil.log("JSBridge", "showFullScreenVideoAd==" + json);
        if (SHOW_AD) {

            m_Handler.post(new Runnable() {
                @Override
                public void run() {

                    mMainActivity.mAdUtil.showFullScreenVideo("945185752", "", 1, new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                            Tracking.setPayment(generateRandomStr(), "alipay", "CNY", 1);
                            mMainActivity.closeGameLoadingDialog();
                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(true)");
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(false)");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(false)");

                        }
                    }, mMainActivity);
                }
            });
        } else {
            ConchJNI.RunJS("BridgeUtil.onShowFullScreenVideoAdCallback(true)");
        }

    }

    /**
     * Logs the JSON only.
     */
    public static void initGDTBannerAd(String json) {
        LogUtil.log("JSBridge", "initGDTBannerAd=" + json);
    }

    /**
     * Unlike the other banner methods, this one does not check SHOW_AD, so the banner is requested
     * even with ads off; the JSON is ignored and a fixed id is used.
     */
    public static void showGDTBannerAd(String json) {

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                mMainActivity.mAdUtil.showTencentBanner("4061014522135542", 0.0, -1.0);
            }
        });
    }

    /**
     * Uses the second provider's reward video with a fixed id and reports through its own
     * callback, onShowGDTRewardVideoAdCallback. No UID is passed, and the JSON is ignored.
     */
    public static void showGDTRewardVideoAd(String json) {

        if (SHOW_AD) {
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    mMainActivity.mAdUtil.showTencentRewardVideo("8021211562331500", "", 1, new AdUtil.AdCallback() {
                        @Override
                        public void onPlay(String msg) {
                        }

                        @Override
                        public void onReward(String msg) {
                            // As in the other reward paths, the tracking event and dialog close
                            // happen before the script hears true.
                            Tracking.setPayment(generateRandomStr(), "alipay", "CNY", 1);
                            mMainActivity.closeGameLoadingDialog();
                            ConchJNI.RunJS("BridgeUtil.onShowGDTRewardVideoAdCallback(true)");
                        }

                        @Override
                        public void onAdEmpty(String msg, int code) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowGDTRewardVideoAdCallback(false)");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            mMainActivity.closeGameLoadingDialog();

                            ConchJNI.RunJS("BridgeUtil.onShowGDTRewardVideoAdCallback(false)");

                        }
                    }, mMainActivity);
                }
            });
        } else {
            ConchJNI.RunJS("BridgeUtil.onShowGDTRewardVideoAdCallback(true)");
        }

    }

}
