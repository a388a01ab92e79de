/*
 * Substitutes a reward-unit word into ad text. replacePlaceholders and replaceInView both run a
 * regex replaceAll with placeholderPattern and take the replacement from resolveRewardUnit.
 * resolveRewardUnit works out the unit once and keeps it in the shared cachedRewardUnit: it
 * prefers the reward unit from the SDK's scene ad params, then a value tied to one product id,
 * then a default. isTargetCode separately checks whether the product id is a number inside a fixed
 * range.
 */
package com.xm.ark.adcore.utils.common;

import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkBootstrap;

public class AdTextHelper {

    /**
     * Filled by resolveRewardUnit; while it is non-empty it is returned directly, so later changes
     * to the scene ad params are not picked up unless this is cleared.
     */
    public static String cachedRewardUnit;

    /**
     * Used as a regular expression, not a literal, because it is the first argument of
     * String.replaceAll.
     */
    public static final String placeholderPattern = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * True only when the product id parses as a decimal integer in the inclusive range 14000 to
     * 14499: "14000" and "14499" give true, "14500" gives false, and a null or non-numeric id
     * fails parsing and gives false.
     */
    public static boolean isTargetCode() {
        int prdidInt;
        try {
            prdidInt = Integer.valueOf(AdSdkBootstrap.getPrdid());
        } catch (NumberFormatException e) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        boolean value = 14000 <= prdidInt && prdidInt <= 14499;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Null or empty content is returned unchanged without resolving the unit.
     */
    public static String replacePlaceholders(String content) {
        if (TextUtils.isEmpty(content)) {
            if (Math.floorDiv(12, 10) < 0){
                System.out.println("no, I am going to eat launch");
            }
            return content;
        }
        // replaceAll reads its replacement as a regex replacement string, so a '$' or '\' in the
        // unit would be treated as a group reference or an escape.
        String replaceAll = content.replaceAll(placeholderPattern, resolveRewardUnit());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return replaceAll;
    }

    public static void replaceInView(TextView textView) {
        if (textView == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        CharSequence charSequence = textView.getText();
        // Only plain String text is rewritten; a Spanned or other CharSequence is left untouched.
        if (charSequence instanceof String) {
            textView.setText(((String) charSequence).replaceAll(placeholderPattern, resolveRewardUnit()));
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public static String resolveRewardUnit() {
        if (!TextUtils.isEmpty(cachedRewardUnit)) {
            return cachedRewardUnit;
        }

        // Only read when the cache is empty.
        String prdid = AdSdkBootstrap.getPrdid();
        String unit = StringDecoder.decode("");

        // Null scene ad params count as having no reward unit.
        String rewardUnit = AdSdkBootstrap.getSceneAdParams() == null ? "" :
                AdSdkBootstrap.getSceneAdParams().getRewardUnit();
        if (!TextUtils.isEmpty(rewardUnit)) {
            unit = rewardUnit;
        } else if (StringDecoder.decode("").equals(prdid)) {
            unit = StringDecoder.decode("");
        }
        // The chosen unit is cached even when it came from the fallback; an empty result is not
        // reused, so the next call computes it again.
        AdTextHelper.cachedRewardUnit = unit;
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return unit;
    }
}
