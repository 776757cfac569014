/*
 * Drives JSBridge's ad calls on a launched MainActivity, with the permission granted, under
 * Robolectric. Results are checked through side channels: script calls logged under ConchJNI,
 * analytics events under MobclickAgent, payment lines under Tracking, the shown dialogs, and the
 * banner container. Most tests call JSBridge and then idle the main looper, so every posted load
 * and answer runs. runCall instead runs only the posted call, so a test can see the loading dialog
 * before the ad answers. JSBridge.SHOW_AD is static, so restore puts it back after each test.
 */
package demo;

import static demo.AppTestSupport.idle;
import static demo.AppTestSupport.launchGranted;
import static demo.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.dalraria.plane.R;
import com.dalraria.plane.ad.AdUtil;
import com.dalraria.plane.util.DensityUtil;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption.AutoPlayPolicy;
import com.qq.e.ads.cfg.VideoOption.VideoPlayPolicy;
import com.qq.e.comm.util.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The ad jobs the game script calls in JSBridge, run through AdUtil and the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * Script lines the game receives: true after a reward, false on any failure.
     */
    private static final String REWARD_TRUE = "BridgeUtil.onShowRewardVideoAdCallback(true)";
    private static final String REWARD_FALSE = "BridgeUtil.onShowRewardVideoAdCallback(false)";
    private static final String FULL_TRUE = "BridgeUtil.onShowFullScreenVideoAdCallback(true)";
    private static final String FULL_FALSE = "BridgeUtil.onShowFullScreenVideoAdCallback(false)";
    private static final String GDT_TRUE = "BridgeUtil.onShowGDTRewardVideoAdCallback(true)";
    private static final String GDT_FALSE = "BridgeUtil.onShowGDTRewardVideoAdCallback(false)";
    /**
     * The Tencent reward code id. A preload with it is reused by JSBridge's GDT reward call.
     */
    private static final String GDT_REWARD_ID = "8021211562331500";
    /**
     * One payment line per reward, made of a 32-hex-digit order id and a fixed type, currency and
     * amount.
     */
    private static final String PAYMENT = "payment orderId=[0-9a-f]{32} type=alipay currency=CNY amount=1.0";

    private MainActivity activity;
    private FrameLayout banner;

    @Before
    public void launch() {
        activity = launchGranted();
        banner = activity.findViewById(R.id.banner_container);
    }

    @After
    public void restore() {
        JSBridge.SHOW_AD = true;
    }

    /** Runs only the next posted task: the JSBridge call, not the ad's answers. */
    private static void runCall() {
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    private static List<String> scripts() {
        return logs("ConchJNI");
    }

    private static List<String> events() {
        List<String> out = new ArrayList<>();
        // Only lines starting with "onEvent " count. substring(8) drops that 8-character prefix,
        // so "onEvent load_banner_csj" becomes "load_banner_csj".
        for (String msg : logs("MobclickAgent")) if (msg.startsWith("onEvent ")) out.add(msg.substring(8));
        return out;
    }

    private static int count(String event) {
        return Collections.frequency(events(), event);
    }

    private static long payments() {
        return logs("Tracking").stream().filter(m -> m.matches(PAYMENT)).count();
    }

    private static boolean loadingShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A loading dialog is recognised by its loaderdialog_text view. Dismissed dialogs stay
            // in the shown list, hence the isShowing check.
            if (d.findViewById(R.id.loaderdialog_text) != null && d.isShowing()) return true;
        }
        return false;
    }

    private static String text(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Ad dialogs here hold a single TextView as the first child of their content, and its text
        // names the ad.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    private int bottomRule() {
        // getRule returns 0 when ALIGN_PARENT_BOTTOM is unset, so any other value means the banner
        // sits at the bottom.
        return ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    /** Records what AdUtil reports to its caller. */
    private static class Rec implements AdUtil.AdCallback {
        /**
         * Records each callback as a short string, in order, so the whole list can be compared at
         * once.
         */
        final List<String> calls = new ArrayList<>();
        public void onError(int code, String msg) { calls.add("error " + code); }
        public void onAdEmpty(String key, int type) { calls.add("empty " + type); }
        public void onPlay(String key) { calls.add("play"); }
        public void onReward(String key) { calls.add("reward"); }
    }

    @Test
    public void initRewardVideoAdPreloadsBannersAndShowBannerPutsThePangleOneAtTheBottom() {
        JSBridge.initRewardVideoAd("945185752", "u1");
        assertEquals("u1", JSBridge.UID);
        idle();
        // Loads counted after init are preloads; showBanner must reuse one of them rather than
        // load again.
        int pangleLoads = count("load_banner_csj");
        JSBridge.showBanner(1, "945185736");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        View first = banner.getChildAt(0);
        assertEquals("AD", ((TextView) first).getText().toString());
        assertEquals(pangleLoads, count("load_banner_csj"));
        assertNotEquals(0, bottomRule());

        // Hiding starts one fresh preload. The next showBanner uses it: the view is new, there is
        // still only one child, and no further load happens.
        JSBridge.hideBanner();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(pangleLoads + 1, count("load_banner_csj"));
        JSBridge.showBanner(1, "945185736");
        idle();
        assertEquals(1, banner.getChildCount());
        assertNotSame(first, banner.getChildAt(0));
        assertEquals(pangleLoads + 1, count("load_banner_csj"));

        // init also preloads the Tencent banner, so showing it adds no ylh load.
        int tencentLoads = count("load_banner_ylh");
        JSBridge.showGDTBannerAd("{}");
        idle();
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        assertEquals(tencentLoads, count("load_banner_ylh"));
    }

    @Test
    public void initBUADRewardVideoAdPreloadsAndHideBannerAdHidesBothBanners() {
        // The JSON form takes UID from userid and preloads just as the two-argument init does.
        JSBridge.initBUADRewardVideoAd("{\"adid\":\"945185752\",\"userid\":\"u2\"}");
        assertEquals("u2", JSBridge.UID);
        idle();
        JSBridge.showBUADBannerAd("home");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        // One load in all: the preload, which showBUADBannerAd reuses.
        assertEquals(1, count("load_banner_csj"));
        assertNotEquals(0, bottomRule());

        JSBridge.showGDTBannerAd("{}");
        idle();
        UnifiedBannerView tencent = (UnifiedBannerView) banner.getChildAt(0);
        // hideBannerAd removes both kinds of banner. The container is emptied and hidden, the
        // Tencent view is emptied, each kind logs a hide event, and one new Pangle preload starts.
        JSBridge.hideBannerAd();
        idle();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(0, tencent.getChildCount());
        assertTrue(events().containsAll(List.of("hide_csj_banner", "hide_ylh_banner")));
        assertEquals(2, count("load_banner_csj"));
    }

    @Test
    public void showGDTBannerAdLoadsATencentBannerSizedFromTheWindowWidth() {
        JSBridge.showGDTBannerAd("{}");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        // The height is width / 6.4 within one pixel; for example, a 1080 px window gives 168.75,
        // so 168 or 169 passes.
        int width = DensityUtil.getWindowWidth();
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(width / 6.4, params.height, 1.0);
        assertNotEquals(0, bottomRule());
        assertTrue(events().containsAll(List.of("load_banner_ylh_receive", "load_banner_ylh_exposure")));
    }

    @Test
    public void pangleInterstitialRendersAndShows() {
        // Each interstitial call renders a new dialog and logs one show event;
        // showBUADInterstitialAd takes the same path.
        JSBridge.showInterstitialAd("945185740");
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("INTERSTITIAL AD", text(first));
        assertEquals(1, count("interaction_csj_show"));

        JSBridge.showBUADInterstitialAd("945185740");
        idle();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, count("interaction_csj_show"));
    }

    @Test
    public void gdtInterstitialShowsLoadingThenTheAdWithItsVideoListener() {
        JSBridge.showGDTInterstitialAd("home");
        // Only the posted call has run at this point, so the loading dialog is up but the ad has
        // not answered yet.
        runCall();
        assertTrue(loadingShowing());
        idle();
        assertFalse(loadingShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("AD", text(ad));
        assertTrue(events().containsAll(List.of("load_interaction_ylh_receive",
                "interaction_ylh_video_start", "interaction_ylh_video_complete")));
    }

    @Test
    public void pangleRewardVideoRewardsPaysAndClosesLoading() {
        JSBridge.initRewardVideoAd("945185752", "u1");
        idle();
        JSBridge.showRewardVideoAd(1);
        runCall();
        assertTrue(loadingShowing());
        idle();
        assertFalse(loadingShowing());
        // One reward gives exactly one true answer and one payment line.
        assertEquals(List.of(REWARD_TRUE), scripts());
        assertEquals(1, payments());

        // The String and JSON overloads end in the same answer, for three in all.
        JSBridge.showRewardVideoAd("level");
        idle();
        JSBridge.showBUADRewardVideoAd("{}");
        idle();
        assertEquals(List.of(REWARD_TRUE, REWARD_TRUE, REWARD_TRUE), scripts());
        assertEquals(3, payments());
    }

    @Test
    public void fullScreenVideoRewardsPaysAndClosesLoading() {
        JSBridge.showFullScreenVideoAd(1);
        runCall();
        assertTrue(loadingShowing());
        idle();
        assertFalse(loadingShowing());
        JSBridge.showBUADFullScreenVideoAd("{}");
        idle();
        assertEquals(List.of(FULL_TRUE, FULL_TRUE), scripts());
        assertEquals(2, payments());
    }

    @Test
    public void gdtRewardVideoRewardsPaysAndClosesLoading() {
        JSBridge.showGDTRewardVideoAd("{}");
        runCall();
        assertTrue(loadingShowing());
        idle();
        assertFalse(loadingShowing());
        assertEquals(List.of(GDT_TRUE), scripts());
        assertEquals(1, payments());
    }

    @Test
    public void pangleNoFillCodesAreEmptyOtherCodesAreErrorsBothAnswerFalse() {
        // failNextLoad makes only the next TTAdNative load fail, with the given code.
        TTAdNative.failNextLoad(40020, "no fill");
        JSBridge.showRewardVideoAd(1);
        idle();
        TTAdNative.failNextLoad(500, "server");
        JSBridge.showFullScreenVideoAd(1);
        idle();
        // A failure answers false, closes the loading dialog and pays nothing, whether it is
        // no-fill or an error.
        assertEquals(List.of(REWARD_FALSE, FULL_FALSE), scripts());
        assertFalse(loadingShowing());
        assertEquals(0, payments());

        Rec rec = new Rec();
        // Calls AdUtil directly, trying each code for both reward and full-screen video. Codes
        // 40020, -3 and 20001 reach onAdEmpty with type 0, so the first six records are empties.
        // Code 500 reaches onError twice.
        for (int code : new int[]{40020, -3, 20001, 500}) {
            TTAdNative.failNextLoad(code, "m");
            activity.mAdUtil.showRewardVideo("945185752", "k", 1, rec, activity, "u");
            idle();
            TTAdNative.failNextLoad(code, "m");
            activity.mAdUtil.showFullScreenVideo("945185752", "k", 1, rec, activity);
            idle();
        }
        assertEquals(List.of("empty 0", "empty 0", "empty 0", "empty 0", "empty 0", "empty 0",
                "error 500", "error 500"), rec.calls);
    }

    @Test
    public void tencentNoFillCodesAreEmptyOtherCodesAreErrorsBothAnswerFalse() {
        AdError.failNextLoad(5004);
        JSBridge.showGDTRewardVideoAd("{}");
        idle();
        AdError.failNextLoad(6000);
        JSBridge.showGDTRewardVideoAd("{}");
        idle();
        assertEquals(List.of(GDT_FALSE, GDT_FALSE), scripts());
        AdError.failNextLoad(5004);
        JSBridge.showGDTInterstitialAd("home");
        idle();
        assertFalse(loadingShowing());
        // A failed interstitial logs its code with the on_ad event and closes the loading dialog.
        assertTrue(events().contains("load_interaction_ylh_on_ad 5004"));

        Rec rec = new Rec();
        // Codes 5004, 5005, 5013, 5018, 5019 and 5021 report empty with type 1, while 6000 is an
        // error. Full-screen video follows the same split.
        for (int code : new int[]{5004, 5005, 5013, 5018, 5019, 5021, 6000}) {
            AdError.failNextLoad(code);
            activity.mAdUtil.showTencentRewardVideo(GDT_REWARD_ID, "k", 1, rec, activity);
            idle();
        }
        AdError.failNextLoad(5004);
        activity.mAdUtil.showTencentFullScreenVideo("9001", "k", 1, rec, activity);
        idle();
        AdError.failNextLoad(6000);
        activity.mAdUtil.showTencentFullScreenVideo("9001", "k", 1, rec, activity);
        idle();
        assertEquals(List.of("empty 1", "empty 1", "empty 1", "empty 1", "empty 1", "empty 1",
                "error 6000", "empty 1", "error 6000"), rec.calls);
    }

    @Test
    public void pangleCachedAdIsReusedOnlyForTheSameCodeId() {
        // A preload under another code id is not used: the show still has to load, so the loading
        // dialog appears.
        activity.mAdUtil.preLoadRewardVideo("945185999", 1, "u");
        idle();
        JSBridge.showRewardVideoAd(1);
        runCall();
        assertTrue(loadingShowing());
        idle();

        // With the same code id, the cached ad shows without a loading dialog.
        activity.mAdUtil.preLoadRewardVideo("945185752", 1, "u");
        idle();
        JSBridge.showRewardVideoAd(1);
        runCall();
        assertFalse(loadingShowing());
        idle();

        // The full-screen cache follows the same rule.
        activity.mAdUtil.preLoadFullScreenVideo("945185752", 1);
        idle();
        JSBridge.showFullScreenVideoAd(1);
        runCall();
        assertFalse(loadingShowing());
        idle();
        assertEquals(List.of(REWARD_TRUE, REWARD_TRUE, FULL_TRUE), scripts());
    }

    @Test
    public void tencentCachedRewardIsReusedUntilOneSecondBeforeExpiry() {
        JSBridge.showGDTRewardVideoAd("{}");
        idle();
        // The ad stays valid 30 min; 100 ms of leeway for the frames Robolectric's clock runs on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).minusMillis(1100));
        // The first event after mark shows which path ran: ecpm info means a cached ad was shown,
        // and load_reward_ylh means a new load.
        int mark = events().size();
        JSBridge.showGDTRewardVideoAd("{}");
        idle();
        assertTrue(events().get(mark).startsWith("reward_ylh_ecpm_info"));

        // The next cached ad is left for 30 min minus 1 s. At that age it is no longer used, and
        // the call loads again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30).minusMillis(1000));
        mark = events().size();
        JSBridge.showGDTRewardVideoAd("{}");
        idle();
        assertEquals("load_reward_ylh", events().get(mark));
        assertEquals(List.of(GDT_TRUE, GDT_TRUE, GDT_TRUE), scripts());
    }

    @Test
    public void tencentCachedRewardAlreadyShownIsNotReused() {
        // The preloaded ad is used once without a loading dialog.
        activity.mAdUtil.preLoadTencentRewardVideo(GDT_REWARD_ID, 1);
        idle();
        JSBridge.showGDTRewardVideoAd("{}");
        runCall();
        assertFalse(loadingShowing());
        idle();
        assertTrue(events().stream().anyMatch(e -> e.startsWith("reward_ylh_ecpm_info")));

        // The second call finds the cached ad already shown and loads instead, so the loading
        // dialog appears.
        JSBridge.showGDTRewardVideoAd("{}");
        runCall();
        assertTrue(loadingShowing());
        idle();
        assertEquals(GDT_TRUE, scripts().get(scripts().size() - 1));
    }

    @Test
    public void showGDTRewardVideoAdWithAdsOffAnswersTrueAtOnce() {
        JSBridge.SHOW_AD = false;
        JSBridge.showGDTRewardVideoAd("{}");
        // With ads off, the call answers true synchronously, before any idle, and never loads.
        assertEquals(List.of(GDT_TRUE), scripts());
        idle();
        assertEquals(0, count("load_reward_ylh"));
    }

    @Test
    public void loadSplashAdShowsTheSplashUntilItsCountdownOrAnError() {
        FrameLayout splash = activity.findViewById(R.id.splash_fl);
        activity.mAdUtil.loadSplashAd("887000001");
        // The splash container becomes visible at once, before the ad loads. After loading it
        // holds the ad view, and the countdown hides it 3 s later.
        assertEquals(View.VISIBLE, splash.getVisibility());
        idle();
        assertEquals("SPLASH AD", ((TextView) splash.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash.getVisibility());

        // A failed splash load hides the container as well.
        TTAdNative.failNextLoad(40020, "no fill");
        activity.mAdUtil.loadSplashAd("887000001");
        idle();
        assertEquals(View.GONE, splash.getVisibility());
    }

    @Test
    public void showTencentFullScreenVideoLoadsShowsAndRewards() {
        Rec rec = new Rec();
        activity.mAdUtil.showTencentFullScreenVideo("9001", "k", 1, rec, activity);
        // The call goes straight to AdUtil rather than through JSBridge, so the loading dialog is
        // up without idling.
        assertTrue(loadingShowing());
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("AD", text(ad));
        // The caller hears play before reward.
        assertEquals(List.of("play", "reward"), rec.calls);
    }

    @Test
    public void onDestroyReleasesTheShownAds() {
        JSBridge.showGDTBannerAd("{}");
        JSBridge.showInterstitialAd("945185740");
        idle();
        Dialog pangle = ShadowDialog.getLatestDialog();
        JSBridge.showGDTInterstitialAd("home");
        idle();
        Dialog tencent = ShadowDialog.getLatestDialog();
        UnifiedBannerView tencentBanner = (UnifiedBannerView) banner.getChildAt(0);
        // onDestroy dismisses both interstitial dialogs and empties the Tencent banner view.
        activity.mAdUtil.onDestroy();
        assertFalse(pangle.isShowing());
        assertFalse(tencent.isShowing());
        assertEquals(0, tencentBanner.getChildCount());
    }

    @Test
    public void getVideoPlayPolicyMapsAutoPlayPolicies() {
        Context context = activity;
        // ALWAYS and NEVER map directly, and any other value gives UNKNOWN.
        assertEquals(VideoPlayPolicy.AUTO, AdUtil.getVideoPlayPolicy(AutoPlayPolicy.ALWAYS, context));
        assertEquals(VideoPlayPolicy.MANUAL, AdUtil.getVideoPlayPolicy(AutoPlayPolicy.NEVER, context));
        assertEquals(VideoPlayPolicy.UNKNOWN, AdUtil.getVideoPlayPolicy(7, context));
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // WIFI depends on the Wi-Fi connection: AUTO when it is connected, MANUAL when it is not.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(VideoPlayPolicy.AUTO, AdUtil.getVideoPlayPolicy(AutoPlayPolicy.WIFI, context));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(VideoPlayPolicy.MANUAL, AdUtil.getVideoPlayPolicy(AutoPlayPolicy.WIFI, context));
    }
}
