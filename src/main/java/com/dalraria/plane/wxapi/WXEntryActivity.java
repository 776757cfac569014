/*
 * Receives answers sent back by WeChat. Each intent goes to the SDK's handleIntent, which calls
 * onReq or onResp on this activity. A sign-in answer is packed into JSON with errCode, errStr,
 * code and state, then passed to the main activity that JSBridge holds. Every answer then closes
 * this screen.
 */
package com.dalraria.plane.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import demo.JSBridge;

/**
 * WeChat answers the app here; the sign-in answer is handed to the game through
 * MainActivity.setWxInfo.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false when the intent holds no WeChat message, so the screen closes
        // at once instead of staying up empty.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;
            try {
                JSONObject json = new JSONObject();
                json.put("errCode", authResp.errCode);
                json.put("errStr", authResp.errStr);
                json.put("code", authResp.code);
                json.put("state", authResp.state);
                JSBridge.mMainActivity.setWxInfo(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs for every answer type, so an answer that is not a sign-in also closes the
        // screen.
        finish();
    }
}
