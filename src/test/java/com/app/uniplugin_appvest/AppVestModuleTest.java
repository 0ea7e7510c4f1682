/*
 * Checks AppVestModule's answers on the plain JVM against the AppVest stub, which resolves
 * addresses on this machine. JUnit builds a new test object for each test, and @Before initialises
 * each one with a key and a uuid, so answer holds init's reply until the test calls something
 * else. Each expected address comes from the same lookup the stub makes.
 */
package com.app.uniplugin_appvest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.InetAddress;

import org.junit.Before;
import org.junit.Test;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

public class AppVestModuleTest {
    private final AppVestModule module = new AppVestModule();
    private JSONObject answer;
    /**
     * Keeps only the latest reply, and the cast requires every answer to be a JSONObject.
     */
    private final UniJSCallback callback = data -> answer = (JSONObject) data;

    @Before
    public void initAppVest() {
        module.onInitAppVest(JSON.parseObject("{\"accessKey\":\"key\",\"uuid\":\"device-1\"}"), callback);
    }

    @Test
    public void onInitAppVest() {
        // 200 is boxed to Integer, so a code stored as a Long would not match.
        assertEquals(200, answer.get("code"));
        assertEquals("success", answer.get("result"));
    }

    @Test
    public void onGetClientIP() throws Exception {
        module.onGetClientIP(callback);
        assertEquals(200, answer.get("code"));
        assertEquals(InetAddress.getLocalHost().getHostAddress(), answer.get("result"));
    }

    @Test
    public void onSetTimeouts() {
        module.onSetTimeouts(JSON.parseObject("{\"time\":5,\"count\":3}"), callback);
        assertEquals(200, answer.get("code"));
        assertEquals("success", answer.get("result"));
    }

    @Test
    public void onGetServerIPAndPort() throws Exception {
        module.onGetServerIPAndPort(JSON.parseObject("{\"domain\":\"localhost\",\"port\":8443}"), callback);
        assertEquals(200, answer.get("code"));
        assertEquals(InetAddress.getByName("localhost").getHostAddress(), answer.get("ServerIp"));
        assertEquals(8443, answer.get("ServerPort"));
    }

    @Test
    public void failuresAnswer500() {
        // Without a uuid the stub's init returns -1, yet the key from @Before stays in its static
        // field, so the lookup below fails only because names under .invalid never resolve.
        module.onInitAppVest(JSON.parseObject("{\"accessKey\":\"key\"}"), callback);
        assertEquals(500, answer.get("code"));
        assertEquals("appvest init failed", answer.get("result"));

        module.onSetTimeouts(JSON.parseObject("{\"time\":5}"), callback);
        assertEquals(500, answer.get("code"));
        assertEquals("appvest setTimeouts failed", answer.get("result"));

        module.onGetServerIPAndPort(JSON.parseObject("{\"domain\":\"no-such-host.invalid\",\"port\":8443}"), callback);
        assertEquals(500, answer.get("code"));
        assertEquals("获取安全代理 IP 和端口失败", answer.get("result"));
        assertFalse(answer.containsKey("ServerIp"));
    }
}
