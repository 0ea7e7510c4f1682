// Stand-in for the AppLog analytics SDK: records each event as one line through the config's
// logger instead of sending it to the AppLog server. Events before init are not recorded.
package com.bytedance.applog;

import android.content.Context;
import android.os.SystemClock;

public class AppLog {
    private static InitConfig config;
    private static String userUniqueId;
    private static long sessionStart;

    public static void init(Context context, InitConfig config) {
        AppLog.config = config;
        onEvent("init", "uriConfig=" + config.uriConfig + ", enablePlay=" + config.enablePlay
                + ", abEnable=" + config.abEnable + ", autoStart=" + config.autoStart);
        if (config.autoStart) {
            onResume(context);
        }
    }

    public static void onResume(Context context) {
        sessionStart = SystemClock.elapsedRealtime();
        onEvent("session_start", "");
    }

    public static void onPause(Context context) {
        onEvent("session_end", "duration=" + (SystemClock.elapsedRealtime() - sessionStart) + "ms");
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        onEvent("set_user_unique_id", "userUniqueId=" + id);
    }

    static void onEvent(String event, String values) {
        if (config == null) {
            return;
        }
        config.logger.log(event + " {" + values + "} appId=" + config.appId + ", channel="
                + config.channel + ", userUniqueId=" + userUniqueId, null);
    }
}
