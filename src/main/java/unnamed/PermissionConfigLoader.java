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
        try {
            InputStream stream = null;
            if (PermissionUtils.hasPermission(StringDecoder.decode(""), context)) {
                File file = new File(ConfigDirProvider.getConfigDir(), StringDecoder.decode(""));
                if (file.exists() && file.canRead()) {
                    stream = new FileInputStream(file);
                }
            }
            if (stream == null) {
                AssetManager assets = context.getAssets();
                if (assets != null) {
                    stream = context.getResources().openRawResource(R.raw.permission_config);
                }
            }
            if (stream == null && listener != null) {
                ThreadUtils.runInUiThread(new ConsumerRunnable(listener));
                return;
            }
            InputStreamReader reader = new InputStreamReader(stream);
            PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
            if (config != null) {
                HashMap map = new HashMap<>();
                for (MatchItem item : config.getMatch_items()) {
                    if (matchesFeatures(item)) {
                        map.put(StringDecoder.decode(""), item.getPermissions());
                        map.put(StringDecoder.decode(""), item.getAllpermissions());
                        if (listener != null) {
                            ThreadUtils.runInUiThread(new ConfigMatchedRunnable(listener, map));
                        }
                        return;
                    }
                }
            }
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
        if (matchItem != null) {
            for (FeatureItem featureItem : matchItem.getFeature_items()) {
                String key = featureItem.getKey();
                char c = 65535;
                switch (key.hashCode()) {
                    case -1627656662:
                        if (key.equals(StringDecoder.decode(""))) {
                            c = 2;
                            break;
                        }
                        break;
                    case -290659267:
                        if (key.equals(StringDecoder.decode(""))) {
                            c = 3;
                        }
                        break;
                    case -40165511:
                        if (key.equals(StringDecoder.decode(""))) {
                            c = 0;
                            break;
                        }
                        break;
                    case 113104:
                        if (key.equals(StringDecoder.decode(""))) {
                            c = 1;
                            break;
                        }
                        break;
                }
                if (c != 0) {
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                continue;
                            } else {
                                String key2 = featureItem.getKey();
                                String value = featureItem.getValue();
                                String condition = featureItem.getCondition();
                                int featureCount = FeatureCountCache.getFeatureCount(RomPermissionManager.getInstance().getContext());
                                char c2 = 6;
                                switch (condition.hashCode()) {
                                    case -1295482945:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 1;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case -567445985:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 0;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case 3294:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 5;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case 3449:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 3;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case 3511:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case 3318169:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 2;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    case 283601914:
                                        if (condition.equals(StringDecoder.decode(""))) {
                                            c2 = 4;
                                            break;
                                        }
                                        c2 = 65535;
                                        break;
                                    default:
                                        c2 = 65535;
                                        break;
                                }
                                boolean z = false;
                                switch (c2) {
                                    case 0:
                                        String[] split = value.split(StringDecoder.decode(""));
                                        if (split != null) {
                                            List asList = Arrays.asList(split);
                                            if (asList != null && asList.contains(String.valueOf(featureCount))) {
                                                z = true;
                                                break;
                                            }
                                        }
                                        break;
                                    case 1:
                                        z = TextUtils.equals(value, String.valueOf(featureCount));
                                        break;
                                    case 2:
                                        if (featureCount < Integer.valueOf(value).intValue()) {
                                            z = true;
                                            break;
                                        }
                                        break;
                                    case 3:
                                        if (featureCount <= Integer.valueOf(value).intValue()) {
                                            z = true;
                                            break;
                                        }
                                        break;
                                    case 4:
                                        if (featureCount > Integer.valueOf(value).intValue()) {
                                            z = true;
                                            break;
                                        }
                                        break;
                                    case 5:
                                        if (featureCount >= Integer.valueOf(value).intValue()) {
                                            z = true;
                                            break;
                                        }
                                        break;
                                    case 6:
                                        if (featureCount != Integer.valueOf(value).intValue()) {
                                            z = true;
                                            break;
                                        }
                                        break;
                                }
                                if (!z) {
                                    return false;
                                }
                            }
                        } else {
                            String key3 = featureItem.getKey();
                            String value2 = featureItem.getValue();
                            String condition2 = featureItem.getCondition();
                            int i = Build.VERSION.SDK_INT;
                            char c3 = 6;

                            switch (condition2.hashCode()) {
                                case -1295482945:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 1;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case -567445985:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 0;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case 3294:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 5;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case 3449:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 3;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case 3511:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case 3318169:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 2;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                case 283601914:
                                    if (condition2.equals(StringDecoder.decode(""))) {
                                        c3 = 4;
                                        break;
                                    }
                                    c3 = 65535;
                                    break;
                                default:
                                    c3 = 65535;
                                    break;
                            }
                            boolean z2 = false;
                            switch (c3) {
                                case 0:
                                    String[] split2 = value2.split(StringDecoder.decode(""));
                                    if (split2 != null) {
                                        List asList2 = Arrays.asList(split2);
                                        if (asList2 != null && asList2.contains(String.valueOf(i))) {
                                            z2 = true;
                                            break;
                                        }
                                    }
                                    break;
                                case 1:
                                    z2 = TextUtils.equals(value2, String.valueOf(i));
                                    break;
                                case 2:
                                    if (i < Integer.valueOf(value2).intValue()) {
                                        z2 = true;
                                        break;
                                    }
                                    break;
                                case 3:
                                    if (i <= Integer.valueOf(value2).intValue()) {
                                        z2 = true;
                                        break;
                                    }
                                    break;
                                case 4:
                                    if (i > Integer.valueOf(value2).intValue()) {
                                        z2 = true;
                                        break;
                                    }
                                    break;
                                case 5:
                                    if (i >= Integer.valueOf(value2).intValue()) {
                                        z2 = true;
                                        break;
                                    }
                                    break;
                                case 6:
                                    if (i != Integer.valueOf(value2).intValue()) {
                                        z2 = true;
                                        break;
                                    }
                                    break;
                            }
                            if (!z2) {
                                return false;
                            }
                        }
                    } else {
                        String key4 = featureItem.getKey();
                        String value3 = featureItem.getValue();
                        String condition3 = featureItem.getCondition();
                        char c4 = 2;
                        switch (condition3.hashCode()) {
                            case -1295482945:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 1;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case -567445985:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 0;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case 3294:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 5;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case 3449:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 3;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case 3511:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 6;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case 3318169:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    break;
                                }
                                c4 = 65535;
                                break;
                            case 283601914:
                                if (condition3.equals(StringDecoder.decode(""))) {
                                    c4 = 4;
                                    break;
                                }
                                c4 = 65535;
                                break;
                            default:
                                c4 = 65535;
                                break;
                        }
                        boolean z3 = false;
                        boolean z4 = false;
                        switch (c4) {
                            case 0:
                                String[] split3 = value3.split(StringDecoder.decode(""));
                                if (split3 != null) {
                                    List asList3 = Arrays.asList(split3);
                                    if (asList3 != null) {
                                        Iterator it = asList3.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            } else if (RomChecker.check((String) it.next())) {
                                                z4 = true;
                                                break;
                                            }
                                        }
                                        z3 = z4;
                                        break;
                                    }
                                }
                                break;
                            case 1:
                                z3 = RomChecker.check(value3);
                                break;
                            case 6:
                                z3 = (!RomChecker.check(value3));
                                break;
                        }
                        if (!z3) {
                            return false;
                        }
                    }
                } else {
                    String key5 = featureItem.getKey();
                    String value4 = featureItem.getValue();
                    String condition4 = featureItem.getCondition();
                    String str = Build.MODEL;
                    char c5 = 65535;
                    switch (condition4.hashCode()) {
                        case -1295482945:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 1;
                            break;
                        case -567445985:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 0;
                            break;
                        case 3294:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 5;
                            break;
                        case 3449:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 3;
                            break;
                        case 3511:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 6;
                            break;
                        case 3318169:
                            if (condition4.equals(StringDecoder.decode(""))) {
                                break;
                            }
                            break;
                        case 283601914:
                            if (condition4.equals(StringDecoder.decode("")))
                                c5 = 4;
                            break;
                    }
                    boolean z5 = false;
                    if (c5 != 0) {
                        if (c5 == 1) {
                            z5 = TextUtils.equals(value4, str);
                        } else if (c5 == 6) {
                            z5 = !TextUtils.equals(value4, str);
                        }
                    } else {
                        String[] split4 = value4.split(StringDecoder.decode(""));
                        if (split4 != null) {
                            List asList4 = Arrays.asList(split4);
                            if (asList4 != null && asList4.contains(str)) {
                                z5 = true;
                            }
                        }
                    }
                    if (!z5) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
