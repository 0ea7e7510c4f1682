/*
 * Checks RangersModule under Robolectric against the AppLog stub, asserting both the reply and the
 * line that the module's logger writes to logcat under the tag RangersModule. @Before gives the
 * module an instance built on Robolectric's application and then calls onInitSdk, so every test
 * starts after an init line and a session_start line. Each test's own call is checked through the
 * newest log line.
 */
package com.app.uniplugin_rangersapplog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

@RunWith(RobolectricTestRunner.class)
public class RangersModuleTest {
    private final RangersModule module = new RangersModule();
    private JSONObject answer;
    private final UniJSCallback callback = data -> answer = (JSONObject) data;

    @Before
    public void initSdk() {
        // Set by hand before any call, as a host does when it creates a module.
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        module.onInitSdk(JSON.parseObject("{\"appId\":\"10001\",\"channel\":\"store\"}"), callback);
    }

    private void assertAnswer(String result) {
        assertEquals(200, answer.get("code"));
        assertEquals(result, answer.get("result"));
    }

    /** The last line that the module's logger wrote to logcat. */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RangersModule");
        // Throws IndexOutOfBoundsException if nothing has been logged under the tag.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void onInitSdk() {
        assertAnswer("success");
        // The init line comes first because the stub logs it before the session starts, in the
        // form `init {uriConfig=0, ...} appId=10001, channel=store, userUniqueId=...`.
        String init = ShadowLog.getLogsForTag("RangersModule").get(0).msg;
        assertTrue(init, init.startsWith("init {uriConfig=0, enablePlay=true, abEnable=true, autoStart=true}"));
        assertTrue(init, init.contains("appId=10001, channel=store"));
        // With autoStart true the stub's init calls onResume, so the newest line is session_start.
        assertTrue(lastLog(), lastLog().startsWith("session_start"));
    }

    @Test
    public void onResume() {
        module.onResume(callback);
        assertAnswer("success");
        assertTrue(lastLog(), lastLog().startsWith("session_start"));
    }

    @Test
    public void onPause() {
        module.onPause(callback);
        assertAnswer("success");
        // The duration counts from the session_start that was logged during init.
        assertTrue(lastLog(), lastLog().startsWith("session_end {duration="));
    }

    @Test
    public void onRegister() {
        module.onRegister(JSON.parseObject("{\"registerType\":\"phone\",\"isRegister\":true}"), callback);
        assertAnswer("注册成功");
        assertTrue(lastLog(), lastLog().startsWith("register {registerMethod=phone, success=true}"));

        module.onRegister(JSON.parseObject("{\"registerType\":\"phone\",\"isRegister\":false}"), callback);
        assertAnswer("注册失败");
        assertTrue(lastLog(), lastLog().contains("success=false"));
    }

    @Test
    public void onPurchase() {
        module.onPurchase(JSON.parseObject("{\"gift\":\"rose\",\"flower\":\"gold\",\"goodsId\":\"g7\","
                + "\"goodsNum\":2,\"payChannel\":\"alipay\",\"currency\":\"CNY\",\"isPaySuccess\":true,\"money\":12}"), callback);
        assertAnswer("支付成功");
        // Shows the field mapping: gift becomes contentName, flower becomes currency, goodsId
        // contentId, goodsNum contentNum, payChannel paymentChannel, currency currencyType and
        // money realCurrencyAmount.
        assertTrue(lastLog(), lastLog().startsWith("purchase {contentName=rose, currency=gold, contentId=g7, contentNum=2,"
                + " paymentChannel=alipay, currencyType=CNY, success=true, realCurrencyAmount=12}"));

        // Without isPaySuccess the purchase is still logged, with success=false, and the reply is
        // the failure text.
        module.onPurchase(JSON.parseObject("{\"gift\":\"rose\",\"money\":12}"), callback);
        assertAnswer("支付失败");
        assertTrue(lastLog(), lastLog().contains("success=false"));
    }

    @Test
    public void onSetUserUniqueID() {
        module.onSetUserUniqueID(JSON.parseObject("{\"userId\":\"u42\"}"), callback);
        assertAnswer("设置成功");
        assertTrue(lastLog(), lastLog().endsWith("userUniqueId=u42"));

        // An empty id still reaches the stub, which logs it empty, while the reply reports
        // failure.
        module.onSetUserUniqueID(JSON.parseObject("{\"userId\":\"\"}"), callback);
        assertAnswer("设置失败，参数null");
        assertTrue(lastLog(), lastLog().startsWith("set_user_unique_id {userUniqueId=}"));
    }
}
