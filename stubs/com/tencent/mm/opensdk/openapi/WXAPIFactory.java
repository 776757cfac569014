// Stand-in for the sign-in SDK's factory: the API answers auth requests itself by starting
// the app's <package>.wxapi.WXEntryActivity with the answer in the extras below.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
    public static final String EXTRA_CODE = "auth_code";
    public static final String EXTRA_STATE = "auth_state";
    public static final String EXTRA_ERR_CODE = "err_code";
    public static final String EXTRA_ERR_STR = "err_str";

    private static final String TAG = "WXAPI";
    private static boolean refuseNext;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here; the real factory uses it to decide whether to check the
        // sign-in app's signature.
        return new Api(context, appId);
    }

    public static synchronized void refuseNext() {
        refuseNext = true;
    }

    private static synchronized boolean takeRefusal() {
        boolean refuse = refuseNext;
        refuseNext = false;
        return refuse;
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            Log.i(TAG, "registerApp " + appId);
            // Always true in this stub, even with no sign-in app installed, unlike the real SDK,
            // which can refuse registration.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only auth requests are answered, and the stub answers them itself rather than
            // handing them to the sign-in app. A denial happens only after refuseNext, which is a
            // hook the real SDK lacks.
            if (!(req instanceof SendAuth.Req)) {
                Log.i(TAG, "sendReq unsupported " + req);
                return false;
            }
            SendAuth.Req auth = (SendAuth.Req) req;
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(EXTRA_STATE, auth.state);
            if (takeRefusal()) {
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
                intent.putExtra(EXTRA_ERR_STR, "auth denied");
            } else {
                intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
                intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            }
            Log.i(TAG, "sendReq auth appId=" + appId + " scope=" + auth.scope + " state=" + auth.state);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "sendReq: no entry activity", e);
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Reads only the extras that sendReq in this stub puts on the intent, not the reply
            // format of the real sign-in app.
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
            Log.i(TAG, "handleIntent errCode=" + resp.errCode + " state=" + resp.state);
            if (handler != null) {
                handler.onResp(resp);
            }
            return true;
        }
    }
}
