/*
 * Checks the WeChat sign-in round trip. JSBridge.authorizeWeChat makes the stubbed WeChat answer
 * by starting WXEntryActivity, which finishes at once and hands the result to the game script. The
 * script call is read back from the ConchJNI log as a BridgeUtil.onAuthorizeWeChatCallback string.
 * Further tests cover app registration and the escaping in setWxInfo.
 */
package demo;

import static demo.AppTestSupport.idle;
import static demo.AppTestSupport.launchGranted;
import static demo.AppTestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalraria.plane.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatSignInTest {

    /** Runs authorizeWeChat and the WXEntryActivity that WeChat answers through; gives the JSON the script got. */
    private static JSONObject signIn(MainActivity activity) throws Exception {
        JSBridge.authorizeWeChat();
        // WeChat's answer arrives as a started-activity Intent; building WXEntryActivity with that
        // Intent makes it handle the answer.
        Intent answer = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        List<String> scripts = logs("ConchJNI");
        // Takes the last script, since launch may already have logged others.
        String script = scripts.get(scripts.size() - 1);
        String prefix = "BridgeUtil.onAuthorizeWeChatCallback('";
        assertTrue(script.startsWith(prefix) && script.endsWith("')"));
        // Cuts off the prefix and the two closing characters, a quote and a bracket, to leave the
        // bare JSON.
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }

    @Test
    public void signInAnswerReachesTheScript() throws Exception {
        MainActivity activity = launchGranted();

        JSONObject answer = signIn(activity);

        assertEquals(0, answer.getInt("errCode"));
        assertTrue(answer.getString("code").matches("[0-9a-f]{32}"));
        assertEquals("none", answer.getString("state"));
    }

    @Test
    public void refusalReachesTheScript() throws Exception {
        MainActivity activity = launchGranted();
        // The next answer becomes a refusal: errCode -4 and a null code.
        WXAPIFactory.refuseNext();

        JSONObject answer = signIn(activity);

        assertEquals(-4, answer.getInt("errCode"));
        assertTrue(answer.isNull("code"));
    }

    @Test
    public void appRegistersAtStartAndOnWeChatRefresh() {
        MainActivity activity = launchGranted();
        assertEquals(List.of("registerApp YOUR_WECHAT_APP_ID"), logs("WXAPI"));

        // WeChat's refresh broadcast makes the app register again, giving a second WXAPI line.
        activity.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();

        assertEquals(2, logs("WXAPI").size());
    }

    @Test
    public void setWxInfoEscapesQuotesAndBackslashes() {
        // The JSON text here is {"n":"it's a\\b"} with two backslashes; the script must carry
        // it\'s and four backslashes, so each backslash is doubled and each single quote escaped.
        launchGranted().setWxInfo("{\"n\":\"it's a\\\\b\"}");

        assertEquals("BridgeUtil.onAuthorizeWeChatCallback('{\"n\":\"it\\'s a\\\\\\\\b\"}')",
                logs("ConchJNI").get(0));
    }
}
