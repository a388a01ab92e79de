/*
 * Static helpers over one MMKV store, looked up by id on every call through MMKVUtils.
 * saveValueWithTime stores a string together with the current epoch milliseconds, so getTimeValue
 * tells when getValueString was last saved. Two more keys hold one independent long and one
 * independent string. The readers return "" or 0L when nothing has been stored.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

public class LocalPrefs {
   private static final String storeId = StringDecoder.decode("");
   private static final String valueKey = StringDecoder.decode("");
   private static final String timeKey = StringDecoder.decode("");
   private static final String longKey = StringDecoder.decode("");
   private static final String stringKey = StringDecoder.decode("");

   /**
    * Writes the value and the time as two separate MMKV writes, the value first.
    */
   public static void saveValueWithTime(String value) {
      getStore().encode(valueKey, value);
      getStore().encode(timeKey, System.currentTimeMillis());
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   public static void saveStringValue(String value) {
      getStore().encode(stringKey, value);
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }

   }

   public static String getValueString() {
      String value = getStore().getString(valueKey, "");
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

      return value;
   }

   public static long getTimeValue() {
      // A result of 0 means saveValueWithTime has never run on this store.
      long value = getStore().getLong(timeKey, 0L);
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return value;
   }

   public static MMKV getStore() {
      // The store is fetched again on every call instead of being kept in a field.
      MMKV store = MMKVUtils.mmkvWithID(storeId);
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

      return store;
   }

   public static long getLongValue() {
      // Returns 0 until saveLongValue has been called.
      long value = getStore().getLong(longKey, 0L);
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return value;
   }

   public static void saveLongValue(long value) {
      getStore().encode(longKey, value);

      for(int i = 0; i < 10; ++i) {
      }

   }

   public static String getStringValue() {
      // Returns "" until saveStringValue has been called, which a caller cannot tell apart from a
      // saved empty string.
      String value = getStore().getString(stringKey, "");
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }

      return value;
   }
}
