// The example host: does the uni-app runtime's part for this plugin, under Robolectric.
// Run: mvn -q test -Dtest=UniAppHost -Dcalls=example/calls.txt
// Each line of the calls file is `<registered name>.<method>`, then the JSON argument if the
// method takes one; each answer prints as `<name>.<method> -> <json>`, and logcat goes to stdout.
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    @Test
    public void run() throws Exception {
        // Sends Robolectric's captured log lines to stdout, so what the modules write to logcat
        // prints among the answers.
        ShadowLog.stream = System.out;
        // Read relative to the working directory; only the first nativePlugins entry is used, and
        // its plugins list maps each registered name to a class.
        JSONArray plugins = JSON.parseObject(Files.readString(Paths.get("src/main/assets/dcloud_uniplugins.json")))
                .getJSONArray("nativePlugins").getJSONObject(0).getJSONArray("plugins");
        UniSDKInstance instance = new UniSDKInstance(RuntimeEnvironment.getApplication());
        // Modules are cached by name, so state that one line sets, such as an init call, holds for
        // later lines; all of them share the one instance above.
        Map<String, UniModule> modules = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // Splits at the first space only, so the JSON may contain spaces: `a.b {"k": 1}` gives
            // name a, method b and argument `{"k": 1}`; the name stops at the first dot.
            String[] call = line.trim().split(" ", 2);
            String name = call[0].substring(0, call[0].indexOf('.'));
            String methodName = call[0].substring(call[0].indexOf('.') + 1);
            UniModule module = modules.get(name);
            if (module == null) {
                for (int i = 0; i < plugins.size(); i++) {
                    JSONObject plugin = plugins.getJSONObject(i);
                    // A later entry with the same name replaces an earlier one; a name with no
                    // module entry leaves module null, so the next line throws
                    // NullPointerException.
                    if ("module".equals(plugin.getString("type")) && name.equals(plugin.getString("name"))) {
                        module = (UniModule) Class.forName(plugin.getString("class")).getDeclaredConstructor().newInstance();
                    }
                }
                module.mUniSDKInstance = instance;
                modules.put(name, module);
            }
            UniJSCallback callback = data -> System.out.println(call[0] + " -> " + JSON.toJSONString(data));
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(UniJSMethod.class)) {
                    // Every public annotated method with this name is invoked; a two-parameter
                    // method gets the parsed argument, or an empty object when the line has none,
                    // plus the callback, and any other gets only the callback.
                    if (method.getParameterCount() == 2) {
                        method.invoke(module, JSON.parseObject(call.length > 1 ? call[1] : "{}"), callback);
                    } else {
                        method.invoke(module, callback);
                    }
                }
            }
        }
    }
}
