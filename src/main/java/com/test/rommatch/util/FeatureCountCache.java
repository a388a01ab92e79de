/*
 * Caches in a static field how many system-available features the PackageManager reports, querying
 * it lazily on the first call that has a non-null context.
 */
package com.test.rommatch.util;

import android.content.Context;

public class FeatureCountCache {
    private static int featureCount;
    // 首次调用时缓存系统可用特性数量
    public static int getFeatureCount(Context context){
      // Zero doubles as "not loaded yet", so a null context returns 0 before the first load, and a
      // device reporting zero features repeats the query on each call.
      if(featureCount == 0 && null != context ){
          featureCount = context.getPackageManager().getSystemAvailableFeatures().length;
      }
      return featureCount;
   }

}
