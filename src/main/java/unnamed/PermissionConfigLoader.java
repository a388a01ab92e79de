/*
 * Picks the permission lists for the running device from a JSON config. loadConfig opens a local
 * config file when a permission check passes and the file is readable, or else the bundled raw
 * resource, then parses it with Gson into a PermissionConfig. It then walks the match items in
 * file order, and matchesFeatures accepts an item only when each of its feature items holds
 * against the device model, a RomChecker test, the SDK level or a cached feature count. Every
 * outcome reaches a non-null listener on the UI thread through ThreadUtils.runInUiThread: a map
 * for the first matching item, ConsumerRunnable on a missing source or an exception, and
 * ConsumerRunnable2 when nothing matches.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.ConfigDirProvider;

import com.google.gson.Gson;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.FeatureCountCache;
import com.test.rommatch.util.PermissionUtils;
import com.test.rommatch.util.RomChecker;
import com.test.rommatch.util.RomPermissionManager;
import com.test.rommatch.util.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PermissionConfigLoader {
    /**
     * Reads the permission config (local file if allowed and present, otherwise the bundled asset),
     * finds the first match item fitting this device and reports the result to the listener.
     */
    public static void loadConfig(Context context, PermissionCallback<ResponseWrapper> listener) {
        // Any exception while opening, parsing or matching lands in the catch below and is
        // reported like a missing source. This includes Gson syntax errors, a null match-item list
        // and a NumberFormatException thrown from matchesFeatures.
        try {
            InputStream stream = null;
            // The local file is considered only when PermissionUtils grants the decoded permission
            // for this context. Without it the bundled config is used even when the file exists.
            if (PermissionUtils.hasPermission(StringDecoder.decode(""), context)) {
                File file = new File(ConfigDirProvider.getConfigDir(), StringDecoder.decode(""));
                // A missing or unreadable file leaves stream null so that the bundled config is
                // tried next.
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            if (stream == null) {
                AssetManager assets = context.getAssets();
                // A null AssetManager leaves stream null. Otherwise the raw resource
                // permission_config is opened through getResources, and a failure there goes to
                // the catch.
                if (assets != null) {
                    stream = context.getResources().openRawResource(R.raw.permission_config);
                }
            }
            // With a null listener and no stream, the method carries on and the InputStreamReader
            // constructor throws on the null stream. The catch then finds no listener, so the call
            // ends without any callback.
            if (stream == null && listener != null) {
                ThreadUtils.runInUiThread(new ConsumerRunnable(listener));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            // Gson returns null for an empty document, which skips matching and reaches the
            // no-match callback below.
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                // Items are tried in the order they appear in the config, and the first one
                // accepted by matchesFeatures wins.
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesFeatures(item)) {
                        // The map holds two entries under decoded keys: the item's permissions and
                        // its full permission list.
                        map.put(StringDecoder.decode(""), item.getPermissions());
                        map.put(StringDecoder.decode(""), item.getAllpermissions());
                        if (listener != null) {
                            // The return right after posting keeps a later item from producing a
                            // second callback, so a listener gets exactly one result per call.
                            ThreadUtils.runInUiThread(new ConfigMatchedRunnable(listener, map));
                        }
                        return;
                    }
                }
            }
            // Reached when parsing produced no config or when no match item passed every feature
            // check.
            if (listener != null) {
                ThreadUtils.runInUiThread(new ConsumerRunnable2(listener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                ThreadUtils.runInUiThread(new ConsumerRunnable(listener));
            }
        }
    }

    /** Returns true only if every feature item of the match item holds for this device. */
    public static boolean matchesFeatures(MatchItem matchItem) {
        // A null match item, or one with an empty feature list, falls through to return true and
        // counts as a match. A null feature list throws NullPointerException instead.
        if (matchItem != null) {
            for (FeatureItem featureItem : matchItem.getFeature_items()) {
                String key = featureItem.getKey();
                // 65535 is the char value of -1 and marks an unrecognised key. Each case compares
                // the hash first and then confirms with equals, so a different key with the same
                // hash still stays unrecognised. A null key throws on hashCode.
                char keyKind = 65535;
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyKind = 2;
                            break;
                        }
                        break;
                    case -290659267:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyKind = 3;
                        }
                        break;
                    case -40165511:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyKind = 0;
                            break;
                        }
                        break;
                    case 113104:
                        if (key.equals(StringDecoder.decode(""))) {
                            keyKind = 1;
                            break;
                        }
                        break;
                }
                // The nested tests dispatch on keyKind: 0 compares Build.MODEL, 1 asks RomChecker,
                // 2 compares Build.VERSION.SDK_INT and 3 compares the cached feature count. An
                // unrecognised key reaches continue and adds no condition.
                if (keyKind != 0) {
                    if (keyKind != 1) {
                        if (keyKind != 2) {
                            if (keyKind != 3) {
                                continue;
                            } else {
                                String value = featureItem.getValue();
                                String condition = featureItem.getCondition();
                                // The count comes from FeatureCountCache using the context held by
                                // RomPermissionManager's singleton, so that manager must already
                                // be set up with a context.
                                int featureCount = FeatureCountCache.getFeatureCount(RomPermissionManager.getInstance().getContext());
                                // The start value 6 survives only through case 3511, so that
                                // condition string selects the not-equal test. Every other
                                // unrecognised or hash-colliding condition becomes 65535, no case
                                // below handles it, matched stays false and the whole match item
                                // fails. A null condition throws on hashCode.
                                char conditionKind = 6;
                                switch (condition.hashCode()) {
                                    case -1295482945:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 1;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case -567445985:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 0;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case 3294:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 5;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case 3449:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 3;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case 3511:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case 3318169:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 2;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    case 283601914:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            conditionKind = 4;
                                            break;
                                        }
                                        conditionKind = 65535;
                                        break;
                                    default:
                                        conditionKind = 65535;
                                        break;
                                }
                                boolean matched = false;
                                switch (conditionKind) {
                                    case 0:
                                        // The value is split on a decoded separator, and the
                                        // feature passes if any piece equals the count's decimal
                                        // text. For example, pieces "2" and "3" with a count of 3
                                        // pass.
                                        String[] split = value.split(StringDecoder.decode(""));
                                        if (split != null) {
                                            List asList = Arrays.asList(split);
                                            if (asList != null && asList.contains(String.valueOf(featureCount))) {
                                                matched = true;
                                                break;
                                            }
                                        }
                                        break;
                                    case 1:
                                        // This is a text comparison, so a value of "03" does not
                                        // equal a count of 3, while the numeric kinds below would
                                        // treat it as 3.
                                        matched = TextUtils.equals(value, String.valueOf(featureCount));
                                        break;
                                    case 2:
                                        // Kinds 2 to 6 parse the value with Integer.valueOf and
                                        // test less-than, at-most, greater-than, at-least and
                                        // not-equal. A value of "5" with a count of 4 passes kinds
                                        // 2, 3 and 6 and fails 4 and 5. A non-numeric value throws
                                        // NumberFormatException out of this method.
                                        if (featureCount < Integer.valueOf(value).intValue()) {
                                            matched = true;
                                            break;
                                        }
                                        break;
                                    case 3:
                                        if (featureCount <= Integer.valueOf(value).intValue()) {
                                            matched = true;
                                            break;
                                        }
                                        break;
                                    case 4:
                                        if (featureCount > Integer.valueOf(value).intValue()) {
                                            matched = true;
                                            break;
                                        }
                                        break;
                                    case 5:
                                        if (featureCount >= Integer.valueOf(value).intValue()) {
                                            matched = true;
                                            break;
                                        }
                                        break;
                                    case 6:
                                        if (featureCount != Integer.valueOf(value).intValue()) {
                                            matched = true;
                                            break;
                                        }
                                        break;
                                }
                                // One failing feature rejects the whole match item at once, and
                                // the remaining feature items are not evaluated.
                                if (!matched) {
                                    return false;
                                }
                            }
                        } else {
                            String value = featureItem.getValue();
                            String condition = featureItem.getCondition();
                            // The SDK level goes through the same set of comparisons as the
                            // feature count. On level 30 with a value of "29", kinds 4, 5 and 6
                            // pass while 1, 2 and 3 fail.
                            int sdkInt = Build.VERSION.SDK_INT;
                            // As in the feature-count branch, 6 is kept only through case 3511,
                            // and any other miss becomes 65535 and fails the item.
                            char conditionKind = 6;

                            switch (condition.hashCode()) {
                                case -1295482945:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 1;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case -567445985:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 0;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case 3294:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 5;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case 3449:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 3;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case 3511:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case 3318169:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 2;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                case 283601914:
                                    if (condition.equals(StringDecoder.decode(""))) {
                                        conditionKind = 4;
                                        break;
                                    }
                                    conditionKind = 65535;
                                    break;
                                default:
                                    conditionKind = 65535;
                                    break;
                            }
                            boolean matched = false;
                            switch (conditionKind) {
                                case 0:
                                    String[] split2 = value.split(StringDecoder.decode(""));
                                    if (split2 != null) {
                                        List asList2 = Arrays.asList(split2);
                                        // The list test compares decimal text, so a value whose
                                        // pieces include "30" accepts level 30 only when that
                                        // piece has no padding or spaces.
                                        if (asList2 != null && asList2.contains(String.valueOf(sdkInt))) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                    break;
                                case 1:
                                    matched = TextUtils.equals(value, String.valueOf(sdkInt));
                                    break;
                                case 2:
                                    if (sdkInt < Integer.valueOf(value).intValue()) {
                                        matched = true;
                                        break;
                                    }
                                    break;
                                case 3:
                                    if (sdkInt <= Integer.valueOf(value).intValue()) {
                                        matched = true;
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (sdkInt > Integer.valueOf(value).intValue()) {
                                        matched = true;
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (sdkInt >= Integer.valueOf(value).intValue()) {
                                        matched = true;
                                        break;
                                    }
                                    break;
                                case 6:
                                    if (sdkInt != Integer.valueOf(value).intValue()) {
                                        matched = true;
                                        break;
                                    }
                                    break;
                            }
                            if (!matched) {
                                return false;
                            }
                        }
                    } else {
                        String value = featureItem.getValue();
                        String condition = featureItem.getCondition();
                        // This branch starts at 2, and case 3318169 keeps that value on an exact
                        // match. Case 3511 sets 6 explicitly, and unrecognised conditions become
                        // 65535.
                        char conditionKind = 2;
                        switch (condition.hashCode()) {
                            case -1295482945:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 1;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case -567445985:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 0;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case 3294:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 5;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case 3449:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 3;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case 3511:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 6;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case 3318169:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            case 283601914:
                                if (condition.equals(StringDecoder.decode(""))) {
                                    conditionKind = 4;
                                    break;
                                }
                                conditionKind = 65535;
                                break;
                            default:
                                conditionKind = 65535;
                                break;
                        }
                        boolean matched = false;
                        boolean anyMatched = false;
                        // Only kinds 0, 1 and 6 are evaluated for the ROM key. Any other kind,
                        // including the 2 kept above, leaves matched false and rejects the item.
                        switch (conditionKind) {
                            case 0:
                                String[] split3 = value.split(StringDecoder.decode(""));
                                if (split3 != null) {
                                    List asList3 = Arrays.asList(split3);
                                    if (asList3 != null) {
                                        // The pieces are checked in order and the loop stops at
                                        // the first one RomChecker accepts, so later pieces are
                                        // not checked once one passes.
                                        Iterator it = asList3.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            } else if (RomChecker.check((String) it.next())) {
                                                anyMatched = true;
                                                break;
                                            }
                                        }
                                        matched = anyMatched;
                                        break;
                                    }
                                }
                                break;
                            case 1:
                                // A single value is passed straight to RomChecker.check, and kind
                                // 6 below passes exactly when that same check fails.
                                matched = RomChecker.check(value);
                                break;
                            case 6:
                                matched = (!RomChecker.check(value));
                                break;
                        }
                        if (!matched) {
                            return false;
                        }
                    }
                } else {
                    String value = featureItem.getValue();
                    String condition = featureItem.getCondition();
                    // Build.MODEL is compared as exact, case-sensitive text, either as a whole or
                    // against each split piece.
                    String model = Build.MODEL;
                    // Here the unknown marker is the start value, and unlike the other branches a
                    // hash hit whose equals fails keeps it. Case 3318169 also leaves it at 65535.
                    char conditionKind = 65535;
                    switch (condition.hashCode()) {
                        case -1295482945:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 1;
                            break;
                        case -567445985:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 0;
                            break;
                        case 3294:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 5;
                            break;
                        case 3449:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 3;
                            break;
                        case 3511:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 6;
                            break;
                        case 3318169:
                            if (condition.equals(StringDecoder.decode(""))) {
                                break;
                            }
                            break;
                        case 283601914:
                            if (condition.equals(StringDecoder.decode("")))
                                conditionKind = 4;
                            break;
                    }
                    boolean matched = false;
                    // Kind 0 tests list membership, kind 1 equality and kind 6 inequality. Any
                    // other kind leaves matched false. TextUtils.equals treats two nulls as equal,
                    // so a null value matches a null model under kind 1.
                    if (conditionKind != 0) {
                        if (conditionKind == 1) {
                            matched = TextUtils.equals(value, model);
                        } else if (conditionKind == 6) {
                            matched = !TextUtils.equals(value, model);
                        }
                    } else {
                        String[] split4 = value.split(StringDecoder.decode(""));
                        if (split4 != null) {
                            List asList4 = Arrays.asList(split4);
                            if (asList4 != null && asList4.contains(model)) {
                                matched = true;
                            }
                        }
                    }
                    if (!matched) {
                        return false;
                    }
                }
            }
        }
        // Reached only when no feature item rejected the match item, or when the item was null.
        return true;
    }
}
