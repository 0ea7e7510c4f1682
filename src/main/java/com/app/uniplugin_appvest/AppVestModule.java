/*
 * Exposes the AppVest SDK to uni-app JavaScript. Each annotated method reads its arguments from
 * the passed JSON object, calls one static AppVest method, and answers once through the callback
 * with a JSON object whose code is 200 or 500.
 */
package com.app.uniplugin_appvest;

import com.alibaba.fastjson.JSONObject;
import com.cf.msc.sdk.AppVest;
import com.cf.msc.sdk.SecurityConnection;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class AppVestModule extends UniModule {
    @UniJSMethod
    public void onInitAppVest(JSONObject obj, UniJSCallback callback) {
        // fastjson's getString returns null for a missing key, so absent fields reach AppVest.init
        // as null.
        String accessKey = obj.getString("accessKey");
        String uuid = obj.getString("uuid");

        int result = AppVest.init(accessKey, uuid);
        JSONObject res = new JSONObject();
        // Only -1 counts as failure; any other return value is reported as success.
        if (result == -1) {
            res.put("code", 500);
            res.put("result", "appvest init failed");
        } else {
            res.put("code", 200);
            res.put("result", "success");
        }
        callback.invoke(res);
    }

    @UniJSMethod
    public void onGetClientIP(UniJSCallback callback) {
        String result = AppVest.getClientIP();
        JSONObject res = new JSONObject();
        // The code is always 200, and the IP string is passed through unchecked.
        res.put("code", 200);
        res.put("result", result);
        callback.invoke(res);
    }

    @UniJSMethod
    public void onSetTimeouts(JSONObject obj, UniJSCallback callback) {
        // getIntValue yields 0 for a missing key, so an omitted time or count reaches setTimeouts
        // as 0.
        int time = obj.getIntValue("time");
        int count = obj.getIntValue("count");
        int result = AppVest.setTimeouts(time, count);
        JSONObject res = new JSONObject();
        if (result == -1) {
            res.put("code", 500);
            res.put("result", "appvest setTimeouts failed");
        } else {
            res.put("code", 200);
            res.put("result", "success");
        }
        callback.invoke(res);
    }

    @UniJSMethod
    public void onGetServerIPAndPort(JSONObject obj, UniJSCallback callback) {
        String domain = obj.getString("domain");
        int defaultPort = obj.getIntValue("port");

        SecurityConnection result = AppVest.getServerIPAndPort(domain, defaultPort);
        JSONObject res = new JSONObject();

        // A port of -1 marks failure.
        if (result.getServerPort() == -1) {
            res.put("code", 500);
            res.put("result", "获取安全代理 IP 和端口失败");
        } else {
            res.put("code", 200);
            // On success the reply carries ServerIp and ServerPort instead of result, so callers
            // must branch on code.
            res.put("ServerIp", result.getServerIp());
            res.put("ServerPort", result.getServerPort());
        }

        callback.invoke(res);
    }
}
