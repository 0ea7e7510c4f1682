// Stand-in for the uni-app SDK: the callback through which a module answers a JS call.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /**
     * The uni-app SDK's callback also has invokeAndKeepAlive; this stub has only invoke.
     */
    void invoke(Object data);
}
