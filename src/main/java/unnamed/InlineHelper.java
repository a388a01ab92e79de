/*
 * Puts one key-value pair into the given map, replacing any earlier value for that key, and
 * returns the key.
 */
package unnamed;

import java.util.Map;

/**
 * 往参数表里放一项并返回它的键
 */
public final class InlineHelper {

    private InlineHelper() {
    }

    public static String putAndNextKey(String tag, Map<String, Object> params, String key, String value) {
        params.put(key, value);
        return key;
    }
}
