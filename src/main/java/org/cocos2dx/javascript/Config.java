/*
 * Holds static SDK identifiers that WDNativePlatform reads when it configures the ad SDK and its
 * reward and banner slots. It also has a helper that turns JSON text into nested maps.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    public static String APP_ID= "YOUR_TT_APP_ID";
    public static String APP_NAME = "\u672b\u65e5\u608d\u5821\u738b";
    public static String AD = "YOUR_REWARD_VIDEO_CODE_ID";
    public static String BANNER = "YOUR_BANNER_CODE_ID";
    /**
     * Converts JSON text into nested HashMaps: objects keep their keys, arrays are keyed by index
     * as "0", "1" and so on, nested containers are converted recursively, and every other value
     * becomes a string. Example: [1,{"a":" x "}] gives {"0":"1","1":{"a":"x"}}.
     */
    public static Map<String, Object> jsonToMap(String content) {
        content = content.trim();
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // Only the first character after trimming chooses the parse: '[' for an array, '{' for
            // an object.
            if (content.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(content);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object value = jsonArray.get(i);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        // The nested value is serialised again and passed back in, so the same
                        // method handles both container kinds.
                        result.put("" + i, jsonToMap(value.toString().trim()));
                    } else {
                        // Array scalars are stored untrimmed through getString, while object
                        // values below are trimmed.
                        result.put("" + i, jsonArray.getString(i));
                    }
                }
            } else if (content.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(content);
                for (Iterator<String> iter = jsonObject.keys(); iter.hasNext();) {
                    String key = iter.next();
                    Object value = jsonObject.get(key);
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        result.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        result.put(key, value.toString().trim());
                    }
                }
            } else {
                // Text that starts with any other character is only logged and yields an empty
                // map, not null.
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            // Malformed JSON gives null, so callers must handle both an empty map and null.
            result = null;
        }
        return result;
    }
}
