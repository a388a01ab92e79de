/*
 * Reads the channel name stored as a JSON payload inside the installed APK file. It takes the APK
 * path from the context's ApplicationInfo, asks PayloadReader for the string stored under a fixed
 * ID, copies every JSON entry into a map, and takes the "channel" entry out of that map to build a
 * ChannelInfo. A missing path, a missing payload or malformed JSON all end in a null result
 * instead of an exception.
 */
package com.xm.ark.channel.library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.PayloadReader;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelReader {
   @Nullable
   public static String readChannel(@NonNull Context context) {
      String apkPath = null;

      try {
         // sourceDir is the path of the base APK, the file the payload is read from. Catching
         // Throwable leaves apkPath null, which sends the method down the null-result branch.
         ApplicationInfo applicationInfo = context.getApplicationInfo();
         if (applicationInfo != null) {
            apkPath = applicationInfo.sourceDir;
         } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
      } catch (Throwable e) {
         // without application info the APK path stays unknown
      }

      ChannelInfo channelInfo;
      // A null or empty path means there is no file to read, so no ChannelInfo is built.
      if (TextUtils.isEmpty(apkPath)) {
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }

         channelInfo = null;
      } else {
         HashMap<String, String> extras = null;
         File apkFile = new File(apkPath);

         try {
            // PayloadReader returns null when nothing is stored under this ID; extras then stays
            // null and the result is null.
            String payload = PayloadReader.getString(apkFile, 1903654775);
            if (payload != null) {
               JSONObject json = new JSONObject(payload);
               // Values are read with getString, which turns non-string JSON values such as
               // numbers into text.
               Iterator keys = json.keys();
               extras = new HashMap<>();

               while(keys.hasNext()) {
                  String key = keys.next().toString();
                  String value = json.getString(key);
                  extras.put(key, value);
               }
            }
         } catch (JSONException e) {
            // A malformed payload discards the map, so a partly filled map is never used.
            e.printStackTrace();
            extras = null;
         }

         if (extras == null) {
            channelInfo = null;
         } else {
            // Example: payload {"channel":"a","k":"v"} gives channel "a" and extras {k=v}. Without
            // a "channel" key, channelName is null but the other entries are kept.
            String channelName = extras.get("channel");
            extras.remove("channel");
            channelInfo = new ChannelInfo(channelName, extras);
         }

         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }
      }

      String channel = null;
      if (channelInfo == null) {
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
      } else {
         channel = channelInfo.getChannel();
         if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
         }
      }

      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

      return channel;
   }
}
