package com.quavafen.callmodule.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.model.ContactInfo;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Phone-side helpers of the call module: default dialer, contacts, ringtone, wallpaper and
 * notification actions.
 */
public class SystemUtil {

    public static final int REQUEST_DEFAULT_DIALER = 0x601;

    /** Receives where a number is registered, or null when that is not known. */
    public interface PhoneNumberInfoCallback {
        void onResult(PhoneNumberInfo info);
    }

    public static boolean isDefaultDialer(Context context) {
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        return telecomManager != null
                && TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
    }

    public static boolean isDefaultPhoneApp(Activity activity) {
        return isDefaultDialer(activity);
    }

    /** Asks the user to make this app the default phone app. */
    public static void requestDefaultPhoneApp(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = activity.getSystemService(RoleManager.class);
            intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
        } else {
            intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
        }
        activity.startActivityForResult(intent, REQUEST_DEFAULT_DIALER);
    }

    /** Opens the system page of default apps, where the phone app is chosen. */
    public static void openDialerSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
    }

    /** The contact's name for a number, or null without the permission or a match. */
    public static String getContactName(String phoneNumber, Context context) {
        if (TextUtils.isEmpty(phoneNumber) || ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    /** Every contact's phone number, one entry a number. */
    public static List<ContactInfo> getContacts(Context context) {
        List<ContactInfo> contacts = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            return contacts;
        }
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(2);
                contacts.add(new ContactInfo(String.valueOf(cursor.getLong(0)), nonNull(cursor.getString(1)),
                        number == null ? "" : number.replace(" ", ""), "", 0, false, "", ""));
            }
        }
        return contacts;
    }

    /**
     * Where a number is registered. No number-location data ships with the app, so the answer
     * is null (callers then show no area).
     */
    public static void queryPhoneNumberInfo(Context context, String phoneNumber, PhoneNumberInfoCallback callback) {
        callback.onResult(null);
    }

    public static void getPhoneNumberInfo(Context context, String phoneNumber, PhoneNumberInfoCallback callback) {
        queryPhoneNumberInfo(context, phoneNumber, callback);
    }

    /** Asks for what the call show needs, then runs {@code action} once it is granted. */
    public static void requestAndRun(FragmentActivity activity, Runnable action) {
        PermissionX.init(activity)
                .permissions(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_CALL_LOG)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        action.run();
                    }
                });
    }

    /** Whether the phone's ringtone is the file at {@code path}. */
    public static boolean checkRingtone(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Uri current = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        if (current == null) {
            return false;
        }
        if (TextUtils.equals(current.toString(), path) || TextUtils.equals(current.getPath(), path)) {
            return true;
        }
        try (Cursor cursor = context.getContentResolver().query(current,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && TextUtils.equals(cursor.getString(0), path);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Makes the audio file at {@code path} the phone's ringtone; false without the right to or the file. */
    public static boolean setRingtone(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile() || !Settings.System.canWrite(context)) {
            return false;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                uri = Uri.fromFile(file);
            }
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Whether the app's live wallpaper is the one on screen. */
    public static boolean isWallpaperApplied(Context context, String path) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && TextUtils.equals(info.getPackageName(), context.getPackageName());
    }

    /** Explains that the overlay permission is missing and opens its settings page. */
    public static void showMissingOverlayPermissionDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.callcore_overlay_permission_missing)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())), requestCode))
                .show();
    }

    /** Carries out the action of a notification button: opens the page of this app that handles it. */
    public static void handleAction(Context context, String action) {
        Intent intent = null;
        if (!TextUtils.isEmpty(action)) {
            intent = new Intent(action).setPackage(context.getPackageName());
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
