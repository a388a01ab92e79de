/*
 * Holds seven string fields describing an app install tied to an ad: install state, ad type,
 * placement, resource id, source, file path and package name. They are exposed through plain
 * getters and setters. Equality, hashing and the string form all read the fields through the
 * getters rather than directly, so a subclass that overrides a getter changes all three. equals
 * and hashCode use the same seven fields in the same order, which keeps equal objects hashed
 * alike. No field is validated or defaulted, so each one stays null until its setter runs.
 */
package com.xm.ark.adcore.installReminder.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class InstallAppData {
    /**
     * 安装状态
     */
    private String installState;

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 广告位
     */
    private String adPlacement;

    /**
     * 广告id
     */
    private String adResourceId;

    /**
     * 广告来源
     */
    private String adSource;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 包名
     */
    private String packageName;

    /**
     * Lets equals ask the other object whether it accepts this one. A subclass that adds state can
     * override this to refuse plain InstallAppData instances, which keeps equals symmetric; as
     * written, any InstallAppData, subclasses included, is accepted.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof InstallAppData;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal without comparing any field.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof InstallAppData)) {
            return false;
        }
        InstallAppData other = (InstallAppData) o;
        // The question goes to the other object rather than this one, so a subclass that overrides
        // canEqual can refuse the comparison from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        String installState = getInstallState();
        String otherInstallState = other.getInstallState();
        // Null-safe comparison where two nulls match and null against non-null does not. The same
        // pattern repeats for the six remaining fields, and the first mismatch returns false.
        if (installState == null ? otherInstallState != null : !installState.equals(otherInstallState)) {
            return false;
        }
        String adType = getAdType();
        String otherAdType = other.getAdType();
        if (adType == null ? otherAdType != null : !adType.equals(otherAdType)) {
            return false;
        }
        String adPlacement = getAdPlacement();
        String otherAdPlacement = other.getAdPlacement();
        if (adPlacement == null ? otherAdPlacement != null : !adPlacement.equals(otherAdPlacement)) {
            return false;
        }
        String adResourceId = getAdResourceId();
        String otherAdResourceId = other.getAdResourceId();
        if (adResourceId == null ? otherAdResourceId != null : !adResourceId.equals(otherAdResourceId)) {
            return false;
        }
        String adSource = getAdSource();
        String otherAdSource = other.getAdSource();
        if (adSource == null ? otherAdSource != null : !adSource.equals(otherAdSource)) {
            return false;
        }
        String filePath = getFilePath();
        String otherFilePath = other.getFilePath();
        if (filePath == null ? otherFilePath != null : !filePath.equals(otherFilePath)) {
            return false;
        }
        String packageName = getPackageName();
        String otherPackageName = other.getPackageName();
        if (packageName == null ? otherPackageName != null : !packageName.equals(otherPackageName)) {
            return false;
        }
        return true;
    }

    public String getAdPlacement() {
        String adPlacement = this.adPlacement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPlacement;
    }

    public String getAdResourceId() {
        String adResourceId = this.adResourceId;
        for (int i = 0; i < 10; i++) {}
        return adResourceId;
    }

    public String getAdSource() {
        String adSource = this.adSource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSource;
    }

    public String getAdType() {
        String adType = this.adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adType;
    }

    public String getFilePath() {
        String filePath = this.filePath;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return filePath;
    }

    public String getInstallState() {
        String installState = this.installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return installState;
    }

    public String getPackageName() {
        String packageName = this.packageName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return packageName;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in equals order, multiplies the running value by 59 and
        // adds the field's hash, using 43 for null. With every field null the first two steps give
        // 1*59+43 = 102 and 102*59+43 = 6061, and the remaining steps continue the same way; int
        // overflow simply wraps.
        int result = 1;
        String installState = getInstallState();
        result = result * 59 + (installState == null ? 43 : installState.hashCode());
        String adType = getAdType();
        result = result * 59 + (adType == null ? 43 : adType.hashCode());
        String adPlacement = getAdPlacement();
        result = result * 59 + (adPlacement == null ? 43 : adPlacement.hashCode());
        String adResourceId = getAdResourceId();
        result = result * 59 + (adResourceId == null ? 43 : adResourceId.hashCode());
        String adSource = getAdSource();
        result = result * 59 + (adSource == null ? 43 : adSource.hashCode());
        String filePath = getFilePath();
        result = result * 59 + (filePath == null ? 43 : filePath.hashCode());
        String packageName = getPackageName();
        result = result * 59 + (packageName == null ? 43 : packageName.hashCode());
        return result;
    }

    /**
     * Setters store the value exactly as given, null included, with no checks.
     */
    public void setAdPlacement(String adPlacement) {
        this.adPlacement = adPlacement;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdResourceId(String adResourceId) {
        this.adResourceId = adResourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdType(String adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        for (int i = 0; i < 10; i++) {}
    }

    public void setInstallState(String installState) {
        this.installState = installState;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public String toString() {
        // Alternates StringDecoder.decode results with the seven getter values in field order;
        // string concatenation writes a null field as the text null.
        return StringDecoder.decode("") + getInstallState()
                + StringDecoder.decode("") + getAdType() + StringDecoder.decode("")
                + getAdPlacement() + StringDecoder.decode("") + getAdResourceId()
                + StringDecoder.decode("") + getAdSource() + StringDecoder.decode("")
                + getFilePath() + StringDecoder.decode("") + getPackageName()
                + StringDecoder.decode("");
    }
}
