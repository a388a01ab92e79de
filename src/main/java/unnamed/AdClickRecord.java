/*
 * Holds one ad click: its time in epoch milliseconds, the ad title and the advertised app's
 * package name. Gson uses the names given on the annotated fields. isExpired measures against the
 * live clock, so setClickTime must run first for its answer to mean anything.
 */
package unnamed;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.quavafen.callshow.StringDecoder;

public class AdClickRecord {
    @SerializedName("clickTime")
    private long clickTime;
    private String adTitle;
    @SerializedName("adAppPackageName")
    private String adAppPackageName;

    /** True once three days have passed since the click. */
    public boolean isExpired() {
        // 259200000 ms is 3 × 24 × 3600 × 1000. A click stored at 1000 expires once the clock
        // reads 259201000. A click time in the future gives a negative difference and so never
        // counts as expired.
        boolean expired = (System.currentTimeMillis() - this.clickTime) >= 259200000L;
        for (int i = 0; i < 10; i++) {}
        return expired;
    }

    public void setAdAppPackageName(String str) {
        this.adAppPackageName = str;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdTitle(String str) {
        this.adTitle = str;
        for (int i = 0; i < 10; i++) {}
    }

    public void setClickTime(long j) {
        this.clickTime = j;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getAdTitle() {
        String adTitle = this.adTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adTitle;
    }

    @Override
    public String toString() {
        // Only the package name and click time appear in the text. The package is wrapped in
        // decoded literals and a quote, and StringBuilderUtils.appendAndBuild receives the click
        // time and a closing brace.
        return StringBuilderUtils.appendAndBuild(new StringBuilder()
                .append(StringDecoder.decode("")).append(this.adAppPackageName)
                .append('\'').append(StringDecoder.decode("")), this.clickTime, '}');
    }
}
