/*
 * An ARouter service at "/toolstatistics/statistics" that answers ToolService queries. Every
 * getter reads from ToolBucket.getInstance() at call time, so nothing is cached here.
 * getStatisticsKey is the only method with logic: it parses the bucket's statistics value into a
 * flag and a string with ToolTuples.parsePair. All other getters return the bucket's values
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.ToolBucket;

@Route(
   path = "/toolstatistics/statistics"
)
public class ToolStatisticsService implements ToolService {
   @Override
   public String getStatisticsKey() {
      // The statistics value is read and parsed again on every use rather than once, so each call
      // sees the bucket's current value.
      boolean status = ToolTuples.parsePair(ToolBucket.getInstance().getStatisticsValue()).getFirst();
      ToolBucket.getInstance().getStatisticsValue();
      String channel = ToolTuples.parsePair(ToolBucket.getInstance().getStatisticsValue()).getSecond();
      String result;
      // When the parsed flag is true, the result is the pair's second part.
      if (status) {
         result = ToolTuples.parsePair(ToolBucket.getInstance().getStatisticsValue()).getSecond();
         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
         }

         return result;
      } else {
         ToolBucket.getInstance().getStatisticsValue();
         ToolBucket.getInstance().getStatisticsValue();
         // Otherwise the raw value is returned with a "-" appended; for example, "abc" becomes
         // "abc-".
         result = ToolBucket.getInstance().getStatisticsValue() + "-";

         for(int i = 0; i < 10; ++i) {
         }

         return result;
      }
   }

   @Override
   public void init(Context context) {
   }

   @Override
   public String getChannel() {
      // Returns the bucket's channel unchanged.
      String channel = ToolBucket.getInstance().getChannel();
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

      return channel;
   }

   @Override
   public String getVersion() {
      String version = ToolBucket.getInstance().getVersion();
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return version;
   }

   @Override
   public String getAppId() {
      String appId = ToolBucket.getInstance().getAppId();
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return appId;
   }

   @Override
   public String getSecret() {
      // Returns the bucket's secret unchanged.
      String secret = ToolBucket.getInstance().getSecret();
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return secret;
   }

   @Override
   public String getUserId() {
      String userId = ToolBucket.getInstance().getUserId();
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

      return userId;
   }

   @Override
   public String getDeviceId() {
      String deviceId = ToolBucket.getInstance().getDeviceId();
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }

      return deviceId;
   }
}
