/*
 * Runs a game client: this activity shows a splash, asks for the phone-state permission, and on
 * success starts tracking, reads the OAID on Android 10 and up, and runs the privacy check.
 * Agreeing to privacy, or having agreed before, leads to checkApkUpdate, which loads config.ini,
 * checks the network and then calls initEngine to embed the GameEngine view. Settings screens
 * opened along the way come back through onActivityResult, which retries the matching step. The
 * activity also registers with WXAPI, shows a loading dialog through LoadingInterface, and passes
 * WXAPI login JSON to the engine's JavaScript.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.reyun.tracking.sdk.Tracking;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.dalraria.plane.R;
import com.dalraria.plane.ad.AdUtil;
import com.dalraria.plane.ad.TTAdManagerHolder;
import com.dalraria.plane.common.LoadingInterface;
import com.dalraria.plane.common.PrivacyDialog;
import com.dalraria.plane.util.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.InputStream;
import java.util.List;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

public class MainActivity extends FragmentActivity implements LoadingInterface {
    /**
     * Both stay null until initEngine runs, which is why the lifecycle methods check isLoad before
     * touching mPlugin.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Request code given to settingNetwork; onActivityResult matches it to run the update check
     * again once the user leaves network settings.
     */
    public static final int AR_CHECK_UPDATE = 1;
    private FrameLayout gameContent;
    private FrameLayout splashContent;
    /**
     * Static, so it can be reached without a reference to this activity; it holds the splash shown
     * in onCreate.
     */
    public static SplashDialog mSplashDialog;
    public AdUtil mAdUtil;

    /**
     * Set only at the end of initEngine; onPause, onResume and onDestroy forward to the engine
     * only when it is true.
     */
    boolean isLoad = false;
    boolean isExit = false;
    private LoadingDialog mGameLoadingDialog;
    private IWXAPI api;
    private FrameLayout bannerContent;
    /**
     * Written by the getOaid listener; stays null until that listener gets a non-null supplier,
     * and below Android 10 getOaid is never called.
     */
    public static String OAID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws once content has been
        // added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_layout);
        gameContent = findViewById(R.id.game_content);
        splashContent = findViewById(R.id.splash_fl);
        bannerContent = findViewById(R.id.banner_container);
        // JSBridge keeps this activity in a static field; managePrivacy later reads
        // JSBridge.NEED_SHOW_PRIVACY.
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // The engine is not started here: the permission result starts the chain of tracking,
        // privacy, update check and initEngine.
        callPermission();
        registerWx();
        TTAdManagerHolder.init(this, "YOUR_PANGLE_APP_ID", getString(R.string.app_name));
        mAdUtil = new AdUtil(bannerContent,this,splashContent);
    }

    /**
     * Gives the plugin its runtime proxy and options before game_plugin_init, then adds the
     * plugin's view to gameContent; reached only when the update callback reports 1.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.html");
        mPlugin.game_plugin_init(3);
        View view = mPlugin.game_plugin_get_view();
        gameContent.addView(view);
        isLoad = true;
    }

    /**
     * Returns true without any check when the config turns network checks off, and false when
     * there is no active network.
     */
    public boolean isOpenNetwork(Context context) {
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager.getActiveNetworkInfo() == null)
            return false;

        return connManager.getActiveNetworkInfo().isAvailable() && connManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Both buttons end the flow: yes opens wireless settings for a result under requestCode, and
     * no closes the dialog and finishes the activity.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String sdkVersion = Build.VERSION.SDK;
                    Intent intent;
                    // Build.VERSION.SDK is the API level as a string, so level 11 and up uses the
                    // standard settings action and older levels name the settings component
                    // directly.
                    if (Integer.valueOf(sdkVersion).intValue() > 10) {
                        intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog alert = builder.create();
        // Stops a tap outside the dialog from closing it without a choice.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * The callback gets 1 to go on and any other id to stop; with no network it returns without
     * calling the callback, and the flow resumes through onActivityResult.
     */
    public void checkApkUpdate(final Context context,
                               final ValueCallback<Integer> callback) {
        if (!isOpenNetwork(context)) {
            settingNetwork(context, AR_CHECK_UPDATE);
            return;
        }

        // A missing property counts as "0", which reports 1 at once; any other value hands the
        // check to AutoUpdateAPK, whose id is passed straight through.
        if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
            LogUtil.log("0", "==============Java流程 checkApkUpdate");
            AutoUpdateAPK autoUpdate = new AutoUpdateAPK(context,
                    new ValueCallback<Integer>() {
                        @Override
                        public void onReceiveValue(Integer callbackId) {
                            LogUtil.log("", ">>>>>>>>>>>>>>>>>>");
                            callback.onReceiveValue(callbackId);
                        }
                    });
        } else {
            LogUtil.log("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
            callback.onReceiveValue(1);
        }
    }

    // 只要玩家项目需要检测更新，把ini配的IsHandleUpdateAPK设置为1就好，其他的不需要处理
    public void checkApkUpdate(final Context context) {
        // Reloads assets/config.ini into the config singleton on every call, so the
        // IsHandleUpdateAPK lookup reads the file's values.
        InputStream stream = this.getClass().getResourceAsStream(
                "/assets/config.ini");
        config.GetInstance().init(stream);

        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer callbackId) {
                // The Integer is unboxed for the compare; 1 starts the engine, and any other id,
                // for example 0, finishes the activity.
                if (callbackId == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The network-settings request code retries the update check; 33, the return from the
        // permission settings dialog, asks for the permission again.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        } else if (requestCode == 33) {
            callPermission();
        }
    }

    protected void onPause()
    {
        MobclickAgent.onPause(this);
        super.onPause();
        if (isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        if (isLoad) {
            mPlugin.game_plugin_onResume();
        }
    }

    protected void onDestroy()
    {
        // The engine is told about destroy only if initEngine ran, because mPlugin is null before
        // then.
        super.onDestroy();
        if (isLoad)
            mPlugin.game_plugin_onDestory();
        // Closes the loading dialog only while it is showing, so a dialog that was never opened or
        // already closed is left alone.
        if(mGameLoadingDialog!=null&&mGameLoadingDialog.isShowing()){
            mGameLoadingDialog.closeDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The result arrives in onRequestPermissionsResult and goes to gamePermission; 1001 here must
     * match the check in onSucceed.
     */
    private void callPermission() {
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Manifest.permission.READ_PHONE_STATE)
                .send();
    }

    private PermissionListener gamePermission = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // Only request 1001 acts; a success under any other code does nothing.
            if (requestCode == 1001) {
                String channelId = "_default_";
                Tracking.initWithKeyAndChannelId(getApplication(), "YOUR_TRACKING_APP_KEY", channelId);
                // Reads the OAID only on API 29 and up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android10
                    getOaid();
                }
                // Leads to checkApkUpdate and so to the engine, either at once or after the
                // privacy dialog.
                managePrivacy();
                LogUtil.log("getOpenId","tracking_id===="+Tracking.getDeviceId());
            }
        }
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // Permanently denied opens the system settings dialog under code 33, which
            // onActivityResult turns into a new request; a plain denial finishes the activity and
            // shows a toast.
            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(MainActivity.this, 33).show();
            } else {
                MainActivity.this.finish();
                Toast.makeText(MainActivity.this, "缺少必要的权限", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // AndPermission checks the grant results and calls onSucceed or onFailed on
        // gamePermission.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, gamePermission);
    }

    /**
     * Registers the app ID once at start and again each time the refresh broadcast arrives; the
     * receiver reuses the api field.
     */
    private void registerWx(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Replaces the api field with a new instance and, unlike registerWx, does not call registerApp
     * on it before sending.
     */
    public void getAccessToken() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        final SendAuth.Req req = new SendAuth.Req();
        // Scopes are a comma-separated list in one string.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
        req.state = "none";
        api.sendReq(req);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGameLoading(boolean cancelable, String message) {
        // Nothing is shown once the activity is finishing.
        if(isFinishing()){
            return;
        }
        // Only the first call sets the text and cancelable flag; later calls just show the same
        // dialog again, so a new message or flag is not applied.
        if(mGameLoadingDialog==null){
            mGameLoadingDialog = new LoadingDialog(getContext()).builder();
            mGameLoadingDialog.setDialogText(message);
            mGameLoadingDialog.setCancelable(cancelable);
            mGameLoadingDialog.show();
        }else {
            if(!mGameLoadingDialog.isShowing()) {
                mGameLoadingDialog.show();
            }
        }
    }

    @Override
    public void closeGameLoadingDialog() {
        // Called whether or not the dialog is showing, as long as it has been built.
        if(mGameLoadingDialog!=null){
            mGameLoadingDialog.closeDialog();
        }
    }

    public void setWxInfo(String json){
        LogUtil.log("setWxInfo","json=="+json);
        // escape so the payload stays inside the single-quoted JS string literal
        String escaped = json == null ? null : json.replace("\\", "\\\\").replace("'", "\\'");
        String script = "BridgeUtil.onAuthorizeWeChatCallback('"+escaped+"')";

        LogUtil.log("setWxInfo","test=="+script);
        // RunJS hands the script to the engine's JavaScript runtime.
        ConchJNI.RunJS(script);
    }

    /**
     * Shows the privacy dialog only when JSBridge requires it and no agreement is saved; every
     * other path goes straight to checkApkUpdate.
     */
    public void managePrivacy() {
        if(JSBridge.NEED_SHOW_PRIVACY){
            SharedPreferences settings = getSharedPreferences("PLANE", MODE_PRIVATE);
            // Defaults to false, so the first launch shows the dialog.
            boolean isAgree = settings.getBoolean("AGREE_PRIVACY", false);
            if(!isAgree){
                PrivacyDialog dialog = new PrivacyDialog(this);
                dialog.setPrivacyCallback(new PrivacyDialog.PrivacyCallback(){
                    @Override
                    public void onRefuse() {
                        MainActivity.this.finish();
                    }
                    @Override
                    public void onAgree() {
                        // The update check starts before the flag is saved; commit writes
                        // synchronously, so the flag is stored before onAgree returns.
                        checkApkUpdate(MainActivity.this);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("AGREE_PRIVACY", true);
                        editor.commit();
                    }
                });
                dialog.show();
            }else{
                checkApkUpdate(this);
            }
        }else{
            checkApkUpdate(this);
        }
    }

    /**
     * Stores the OAID in the static field from the listener and logs InitSdk's return code.
     */
    private void getOaid(){
        int result = MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean idSupported, IdSupplier supplier){
                if (supplier == null) {
                    return;
                }
                OAID = supplier.getOAID();
                LogUtil.log("get_msa_oaid","OAID===="+OAID);
            }
        });

        // The five known codes each log a message, and any other code is logged with its number.
        if (result == 1008612) {
            LogUtil.log("get_msa_oaid","不支持的设备");
        }else if (result == 1008613) {
            LogUtil.log("get_msa_oaid","加载配置文件出错");
        }else if (result == 1008611) {
            LogUtil.log("get_msa_oaid","不支持的设备厂商");
        }else if (result == 1008614) {
            LogUtil.log("get_msa_oaid","获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        }else if (result == 1008615) {
            LogUtil.log("get_msa_oaid","反射调用出错");
        }else {
            LogUtil.log("get_msa_oaid","其他" + result);
        }
    }

    /**
     * Same lookup as getOaid, but it calls JLibrary.InitEntry first, catching its exceptions, and
     * only logs the OAID and elapsed time without storing them.
     */
    private void getInfo() {
        try {
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // time1 is effectively final so the listener can read it; the logged value is the
        // milliseconds from this point until the listener runs.
        long time1 = System.currentTimeMillis();
        int result = MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean idSupported, IdSupplier supplier) {
                if (supplier == null) {
                    return;
                }
                LogUtil.log("get_msa_oaid","time = " + (System.currentTimeMillis() - time1));
                LogUtil.log("get_msa_oaid","OAID = " + supplier.getOAID());
            }
        });

        //  返回码含义说明
        //  1008611：不支持的设备厂商
        //  1008612：不支持的设备
        //  1008613：加载配置文件出错
        //  1008614：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
        //  1008615：反射调用出错
        if (result == 1008612) {
            LogUtil.log("get_msa_oaid","不支持的设备");
        }
        else if (result == 1008613) {
            LogUtil.log("get_msa_oaid","加载配置文件出错");
        }
        else if (result == 1008611) {
            LogUtil.log("get_msa_oaid","不支持的设备厂商");
        }
        else if (result == 1008614) {
            LogUtil.log("get_msa_oaid","获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
        }
        else if (result == 1008615) {
            LogUtil.log("get_msa_oaid","反射调用出错");
        } else {
            LogUtil.log("get_msa_oaid","其他" + result);
        }
    }
}
