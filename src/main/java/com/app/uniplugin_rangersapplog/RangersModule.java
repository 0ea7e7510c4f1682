/*
 * Bridges a uni-app JavaScript layer to the AppLog analytics SDK. Each @UniJSMethod reads fields
 * from the JS options object, forwards them to AppLog or GameReportHelper, and then invokes the
 * callback with a JSON object. That object's code is always 200, and its result is a text message.
 * onInitSdk is the only method that builds an InitConfig and calls AppLog.init. The register and
 * purchase messages echo the success flag sent from JS, not anything returned by the SDK.
 */
package com.app.uniplugin_rangersapplog;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class RangersModule extends UniModule {

    /**
     * Tag for the debug lines that the SDK logger writes through android.util.Log.
     */
    private final String TAG = RangersModule.class.getSimpleName();

    @UniJSMethod
    public void onInitSdk(JSONObject options, UniJSCallback uniJSCallback) {
        // Missing keys give null here, and both values go straight into InitConfig.
        String appId = options.getString("appId");
        String channel = options.getString("channel");

        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(0);

        // Sends every SDK log message, with its throwable if any, to logcat at debug level.
        config.setLogger(new ILogger() {
            @Override
            public void log(String msg, Throwable throwable) {
                Log.d(TAG, msg, throwable);
            }
        });

        config.setEnablePlay(true);

        // 是否开启ab testing功能的开关，true为开启, false为关闭
        config.setAbEnable(true);
        // 设置是否开启启动自动采集
        config.setAutoStart(true);
        // Initialises AppLog with the uni-app instance context. The success response below is sent
        // once this call returns without throwing.
        AppLog.init(mUniSDKInstance.getContext(), config);

        JSONObject result = new JSONObject();
        result.put("code",200);
        result.put("result","success");
        uniJSCallback.invoke(result);
    }

    @UniJSMethod
    public void onResume(UniJSCallback uniJSCallback) {
        AppLog.onResume(mUniSDKInstance.getContext());

        JSONObject result = new JSONObject();
        result.put("code",200);
        result.put("result","success");
        uniJSCallback.invoke(result);
    }

    @UniJSMethod
    public void onPause(UniJSCallback uniJSCallback) {
        AppLog.onPause(mUniSDKInstance.getContext());

        JSONObject result = new JSONObject();
        result.put("code",200);
        result.put("result","success");
        uniJSCallback.invoke(result);
    }

    @UniJSMethod
    public void onRegister(JSONObject options, UniJSCallback uniJSCallback) {
        String registerMethod = options.getString("registerType");
        // fastjson returns false for an absent isRegister, so that case is reported as a failed
        // registration.
        boolean success = options.getBooleanValue("isRegister");
        GameReportHelper.onEventRegister(registerMethod, success);

        JSONObject result = new JSONObject();
        result.put("code",200);
        if (success){
            result.put("result","注册成功");
        }else {
            result.put("result","注册失败");
        }
        uniJSCallback.invoke(result);
    }

    @UniJSMethod
    public void onPurchase(JSONObject options, UniJSCallback uniJSCallback) {
        // Keys are mapped by position: gift becomes the content name, flower the currency, and
        // currency the currency type.
        String contentName = options.getString("gift");
        String currency = options.getString("flower");
        String contentId = options.getString("goodsId");
        // getIntValue gives 0 when goodsNum or money is absent, so the event then reports a zero
        // quantity or amount.
        int contentNum = options.getIntValue("goodsNum");
        String paymentChannel = options.getString("payChannel");
        String currencyType = options.getString("currency");
        boolean success = options.getBooleanValue("isPaySuccess");
        int realCurrencyAmount = options.getIntValue("money");

        GameReportHelper.onEventPurchase(contentName, currency,
                contentId,
                contentNum,
                paymentChannel,
                currencyType,
                success,
                realCurrencyAmount);

        JSONObject result = new JSONObject();
        result.put("code",200);
        if (success){
            result.put("result","支付成功");
        }else {
            result.put("result","支付失败");
        }
        uniJSCallback.invoke(result);
    }

    @UniJSMethod
    public void onSetUserUniqueID(JSONObject options, UniJSCallback uniJSCallback) {
        String userId = options.getString("userId");
        // The id is forwarded before the check below, so a null or empty value still reaches
        // AppLog. Only the message differs, and code stays 200.
        AppLog.setUserUniqueID(userId);

        JSONObject result = new JSONObject();
        result.put("code",200);
        if (userId == null || userId.isEmpty()){
            result.put("result","设置失败，参数null");
        }else {
            result.put("result","设置成功");
        }
        uniJSCallback.invoke(result);
    }
}
