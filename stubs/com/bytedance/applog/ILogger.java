// Stand-in for the AppLog analytics SDK: where the SDK writes what it records.
package com.bytedance.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
