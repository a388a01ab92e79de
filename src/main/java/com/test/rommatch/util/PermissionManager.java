/*
 * Builds the lists of ROM permission items the app shows the user, and opens
 * PermissionListActivity to display them. loadPermissionsAsync runs PermissionConfigLoader on a
 * pool thread. Its callback, applyPermissionConfig, fills requiredPermissions and allPermissions
 * from the loaded group map, or from fixed ids chosen by ROM, model and SDK checks when the map is
 * empty. It then hands allPermissions to RomPermissionManager and sets loaded. The launch methods
 * put one of these shared static lists, or a selected index, into the intent, so before loading
 * they send empty lists. The status methods query each listed id through OverlayPermissionHelper.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.permissionfix.OverlayPermissionHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionCallback;
import unnamed.PermissionConfigLoader;
import unnamed.ResponseWrapper;

public class PermissionManager {
    /**
     * Base added to every fixed id in buildDefaultPermissions; with 0 the ids stay as written,
     * e.g. NONE_VALUE + 31 gives id 31.
     */
    public static final int NONE_VALUE = 0;
    /**
     * Intent extra key for a whole permission list; selectedIndexKey instead carries one int
     * position to PermissionListActivity.
     */
    private static final String permissionListKey = StringDecoder.decode("");
    private static final String selectedIndexKey = StringDecoder.decode("");

    private static final String TAG = PermissionManager.class.getSimpleName();

    /**
     * Both lists are shared static state: written only by applyPermissionConfig and read by the
     * launchers and status checks. The non-empty config path clears them in place, while the
     * empty-config path assigns new lists, so a list taken earlier from a getter stops tracking
     * after that path.
     */
    private static ArrayList<AutoPermission> requiredPermissions = new ArrayList<>();
    private static ArrayList<AutoPermission> allPermissions = new ArrayList<>();
    /**
     * Filled once in the static block below with keyed groups of strings; group sizes depend on
     * the device SDK level.
     */
    private static Map<String, List<String>> romPermissionMap = new HashMap<>();
    /**
     * Set true only at the very end of applyPermissionConfig, after RomPermissionManager has been
     * configured; nothing here resets it.
     */
    private static boolean loaded = false;

    static {
        List<String> firstGroup = new ArrayList<>();
        firstGroup.add(StringDecoder.decode(""));
        firstGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), firstGroup);

        List<String> secondGroup = new ArrayList<>();
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        secondGroup.add(StringDecoder.decode(""));
        // These two extra entries are added only on Android 8.0 (O) and above, so this group holds
        // five entries below O and seven from O on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            secondGroup.add(StringDecoder.decode(""));
            secondGroup.add(StringDecoder.decode(""));
        }

        romPermissionMap.put(StringDecoder.decode(""), secondGroup);

        List<String> thirdGroup = new ArrayList<>();
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        thirdGroup.add(StringDecoder.decode(""));
        romPermissionMap.put(StringDecoder.decode(""), thirdGroup);

        // This group and its key are put into the map only on Android 10 (Q) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<String> fourthGroup = new ArrayList<>();
            fourthGroup.add(StringDecoder.decode(""));
            romPermissionMap.put(StringDecoder.decode(""), fourthGroup);
        }
    }

    /**
     * Below Android 6.0 (M) the checker state is ignored and the result is true, e.g. a denied
     * state on API 22 still returns true; from M on only PERMISSION_GRANTED passes.
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        int state = PermissionChecker.checkSelfPermission(context, permission);
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || state == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Sends the full list, the caller's flag and one extra boolean set to true that the
     * required-list launchers do not add; the result returns to the activity's onActivityResult
     * under requestCode.
     */
    static void launchAllPermissionListForActivity(Activity activity, int requestCode, boolean flag) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, allPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, flag);
        intent.putExtra(StringDecoder.decode(""), true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * True on the first ROM at any SDK level, and on the second ROM only above API 23 (M); false
     * everywhere else. Decides whether id 100 is offered.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomChecker.isFirstRom()) {
            return true;
        }
        if (RomChecker.isSecondRom() && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    /**
     * Checks every required item with the context held by RomPermissionManager; only op status 3
     * counts as granted. Results are keyed by id, so a repeated id keeps its last result. An empty
     * list yields true.
     */
    public static boolean areAllPermissionsGranted() {
        Context context = RomPermissionManager.getInstance().getContext();
        Map<Integer, Boolean> map = new HashMap<>();
        for (AutoPermission per : requiredPermissions) {
            Integer id = per.getId();
            int status = OverlayPermissionHelper.checkOpStatus(context, per.getId(), 2);
            map.put(id, status == 3);
        }

        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    public static void loadPermissionsAsync(final Context context) {
        // No thread switch is done here, so applyPermissionConfig runs on whichever thread the
        // loader calls back on.
        PermissionCallback<ResponseWrapper> permissionCallback = (result) -> applyPermissionConfig(context, result);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> PermissionConfigLoader.loadConfig(context, permissionCallback));
    }

    /**
     * Third ROM: a null model gives true, and otherwise the result is true unless the model equals
     * one listed name. The hash comparison is a quick filter and equals confirms the match. Fourth
     * ROM always gives true, and every other ROM gives false.
     */
    public static boolean isSpecialModel() {
        if (RomChecker.isThirdRom()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }

            return !(model.hashCode() == 1209989496 && model.equals(StringDecoder.decode("")));
        }

        if (RomChecker.isFourthRom()) {
            return true;
        }
        return false;
    }

    /**
     * Returns the shared list itself, so its contents change whenever applyPermissionConfig
     * refills it in place.
     */
    public static ArrayList<AutoPermission> getRequiredPermissions() {
        return requiredPermissions;
    }

    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * Same flow as the full-list launcher, but it sends requiredPermissions and leaves out the
     * extra boolean.
     */
    static void launchRequiredPermissionListForActivity(Activity activity, boolean isCheckRequired, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, requiredPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, isCheckRequired);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment form of the full-list launcher; the result is delivered to the fragment's
     * onActivityResult, not the activity's.
     */
    static void launchAllPermissionListForFragment(Fragment fragment, int requestCode, boolean isCheckRequired) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, allPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, isCheckRequired);
        intent.putExtra(StringDecoder.decode(""), true);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Passes no list, only the position and a true flag.
     */
    static void launchFragmentForIndex(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putExtra(selectedIndexKey, position);
        intent.putExtra(PermissionExtras.FLAG_KEY, true);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns one entry per distinct id in allPermissions (true only for op status 3); an empty
     * list gives an empty map.
     */
    public static Map<Integer, Boolean> getPermissionStates(Context context) {
        Map<Integer, Boolean> statusMap = new HashMap<>();
        for (AutoPermission per : allPermissions) {
            int status = OverlayPermissionHelper.checkOpStatus(context, per.getId(), 2);
            statusMap.put(per.getId(), status == 3);
        }
        return statusMap;
    }

    /**
     * Activity form of the index launcher, with the same extras as launchFragmentForIndex.
     */
    static void launchActivityForIndex(Activity activity, int position, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);
        intent.putExtra(selectedIndexKey, position);
        intent.putExtra(PermissionExtras.FLAG_KEY, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same all-true test as areAllPermissionsGranted, but over allPermissions; an empty map yields
     * true.
     */
    public static boolean checkAllStatesGranted() {
        Map<Integer, Boolean> statusMap = getPermissionStates(RomPermissionManager.getInstance().getContext());
        for (Map.Entry<Integer, Boolean> entry : statusMap.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Second ROM: a null model or any model not in the list returns true, and only the listed
     * names return false. A model whose hash hits a case but whose name differs breaks out of the
     * switch and also returns true. The first ROM returns true, and other ROMs return false.
     */
    public static boolean isBlockedModel() {
        if (RomChecker.isSecondRom()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }

            // Listed models are matched by hash first, then by exact name
            switch (model.hashCode()) {
                case -1699311443:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case -1641714572:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 222278200:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341571998:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341572122:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 341573920:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673585583:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673585586:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673586441:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1673586497:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1809209101:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1835072703:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1862673438:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1996052733:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                case 1997994914:
                    if (model.equals(StringDecoder.decode(""))) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            // Reached by every second-ROM model that did not match a listed name.
            return true;
        }

        if (RomChecker.isFirstRom()) {
            return true;
        }
        return false;

    }

    static void applyPermissionConfig(Context context, ResponseWrapper wrap) {
        // A missing result falls back to an empty map, which sends control to the fixed-id branch
        // below.
        Map<String, List<Integer>> result = (Map<String, List<Integer>>) wrap.getResult(new HashMap<>());

        if (!result.isEmpty()) {
            String groupId;
            List<Integer> permissionIds;

            // Cleared in place so the objects handed out by the getters see the new contents.
            requiredPermissions.clear();
            allPermissions.clear();

            StringBuilder stringBuilder = new StringBuilder();
            Map<Integer, AutoPermission> allRomPermissions = RomPermissionManager.getInstance().getRomPermissions();

            // When accessibility is needed, the required list comes only from this group. Ids that
            // RomPermissionManager does not know are skipped, and labels are joined with trailing
            // spaces.
            if (RomPermissionManager.getInstance().needsAccessibility()) {
                groupId = StringDecoder.decode("");
                permissionIds = result.get(groupId);
                for (Integer permId : permissionIds) {
                    if (allRomPermissions.containsKey(permId)) {
                        AutoPermission per = allRomPermissions.get(permId);
                        stringBuilder.append(per.getLabel()).append(" ");
                        requiredPermissions.add(per);
                    }
                }
                groupId = StringDecoder.decode("");
                String permsText = stringBuilder.toString();
            }

            // Fresh builder, so the all-list labels do not include the required-group labels
            // gathered above.
            stringBuilder = new StringBuilder();
            groupId = StringDecoder.decode("");
            permissionIds = result.get(groupId);
            for (Integer permId : permissionIds) {
                if (allRomPermissions.containsKey(permId)) {
                    AutoPermission per = allRomPermissions.get(permId);
                    allPermissions.add(per);
                    // Without accessibility, every item in the all group also becomes required, so
                    // both lists end up with the same items in config order.
                    if (!RomPermissionManager.getInstance().needsAccessibility()) {
                        requiredPermissions.add(per);
                    }
                    stringBuilder.append(per.getLabel()).append(" ");
                }
            }
            groupId = StringDecoder.decode("");
            stringBuilder.toString();
        } else {
            // Empty-config fallback. Required ids are tried in the fixed order 1, 31, 32, 100, 3,
            // 2, and each is added only if RomPermissionManager knows it and its device check
            // passes.
            if (RomPermissionManager.getInstance().needsAccessibility()) {
                ArrayList<AutoPermission> list = new ArrayList<>();
                Map<Integer, AutoPermission> allRomPermissions = RomPermissionManager.getInstance().getRomPermissions();

                if (allRomPermissions.containsKey(1)) {
                    list.add(allRomPermissions.get(1));
                }
                if (allRomPermissions.containsKey(31)) {
                    list.add(allRomPermissions.get(31));
                }
                if (isBlockedModel() && allRomPermissions.containsKey(32)) {
                    list.add(allRomPermissions.get(32));
                }
                if (isBackgroundJumpSupported() && allRomPermissions.containsKey(100)) {
                    list.add(allRomPermissions.get(100));
                }
                if (isSpecialModel() && allRomPermissions.containsKey(3)) {
                    list.add(allRomPermissions.get(3));
                }
                // True below Android 8.0 or on the fourth ROM. For example, API 30 on another ROM
                // gives false and id 2 is left out, while API 25 includes it.
                boolean check = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !RomChecker.isFourthRom());

                if (check && allRomPermissions.containsKey(2)) {
                    list.add(allRomPermissions.get(2));
                }
                // Assigns a new list instead of clearing, so lists returned earlier by
                // getRequiredPermissions keep their old contents.
                requiredPermissions = list;
            } else {
                requiredPermissions = buildDefaultPermissions();
            }
            // The full list is rebuilt from the defaults whether or not accessibility is needed.
            allPermissions = buildDefaultPermissions();
        }

        // Runs on both paths once the lists are final, and loaded is set only after configure
        // returns.
        RomPermissionManager.getInstance().configure(context, allPermissions);
        loaded = true;
    }

    /**
     * Builds new AutoPermission objects with their own labels and icons rather than taking them
     * from RomPermissionManager. Items come in a fixed order, with ids 32, 100 and 3 added only
     * when their checks pass.
     */
    public static ArrayList<AutoPermission> buildDefaultPermissions() {
        ArrayList<AutoPermission> list = new ArrayList<>();
        AutoPermission per = new AutoPermission(NONE_VALUE + 1);
        per.setLabel(StringDecoder.decode(""));
        per.setIconResId(R.mipmap.ic_permission_list_float);
        list.add(per);


        per = new AutoPermission(NONE_VALUE + 31);
        per.setLabel(StringDecoder.decode(""));
        per.setIconResId(R.mipmap.ic_permission_list_audio);
        list.add(per);

        if (isBlockedModel()) {
            per = new AutoPermission(NONE_VALUE + 32);
            per.setLabel(StringDecoder.decode(""));
            per.setIconResId(R.mipmap.ic_lockscreen);
            list.add(per);
        }

        if (isBackgroundJumpSupported()) {
            per = new AutoPermission(NONE_VALUE + 100);
            per.setLabel(StringDecoder.decode(""));
            per.setIconResId(R.mipmap.ic_permission_list_background_jump);
            list.add(per);
        }

        // Equivalent to "not third ROM, or special model". A second-ROM device therefore gets id 3
        // here, even though the fallback required list, which tests isSpecialModel alone, leaves
        // it out there.
        if ((RomChecker.isThirdRom() && isSpecialModel()) || (!RomChecker.isThirdRom())) {
            per = new AutoPermission(NONE_VALUE + 3);
            per.setLabel(StringDecoder.decode(""));
            per.setIconResId(R.mipmap.ic_permission_list_launch);
            list.add(per);
        }

        // The notification item (id 2) is always added here, unlike the fallback required list,
        // which applies an SDK check to it.
        per = new AutoPermission(NONE_VALUE + 2);
        per.setLabel(StringDecoder.decode(""));
        per.setIconResId(R.mipmap.ic_permission_list_notification);
        list.add(per);
        return list;
    }

    /**
     * Fragment form of launchRequiredPermissionListForActivity; it sends requiredPermissions and
     * the flag, with no extra boolean.
     */
    static void launchFragmentRequiredPermissionList(Fragment fragment, boolean isCheckRequired, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);
        intent.putParcelableArrayListExtra(permissionListKey, requiredPermissions);
        intent.putExtra(PermissionExtras.FLAG_KEY, isCheckRequired);
        fragment.startActivityForResult(intent, requestCode);
    }

}
