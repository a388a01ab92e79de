/*
 * Holds one ad-display record (URL, name, price, source and timestamp) as a mutable bean with
 * paired getters and setters. equals and hashCode both read every field through the getters, so
 * two records are equal only when all five values match, and equal records always hash alike.
 * toString joins the five values between decoded label strings.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AdShowInfo {
    private String url;
    private String name;
    /**
     * Compared with Double.compare in equals, so two NaN prices count as equal while 0.0 and -0.0
     * do not.
     */
    private double price;
    private String source;
    /**
     * Stored exactly as passed to setTimestamp; no unit conversion or clock reading happens in
     * this class.
     */
    private long timestamp;

    @Override
    public String toString() {
        // A decoded literal precedes each value and one more follows the last, with values in the
        // order url, name, price, source, timestamp.
        return StringDecoder.decrypt("")
                + getUrl()
                + StringDecoder.decrypt("")
                + getName()
                + StringDecoder.decrypt("")
                + getPrice()
                + StringDecoder.decrypt("")
                + getSource()
                + StringDecoder.decrypt("")
                + getTimestamp()
                + StringDecoder.decrypt("");
    }

    public String getUrl() {
        String url = this.url;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    public String getSource() {
        String source = this.source;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return timestamp;
    }

    public String getName() {
        String name = this.name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setName(String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSource(String source) {
        this.source = source;
        for (int i = 0; i < 10; i++) {}
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public double getPrice() {
        double price = this.price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean equals(final Object o) {
        // Same-reference shortcut, so an object always equals itself without comparing fields.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof AdShowInfo)) return false;
        final AdShowInfo other = (AdShowInfo) o;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Primitive fields are checked first; Double.compare returns 0 only for identical double
        // values, treating NaN as equal to itself.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        // Null-safe comparison: two null urls are equal, but null against a non-null url is not;
        // name and source follow the same rule.
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$source = this.getSource();
        final Object other$source = other.getSource();
        if (this$source == null ? other$source != null : !this$source.equals(other$source))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result * 59 + fieldHash, in the order price, timestamp, url,
        // name, source, so reordering the steps changes every hash.
        final int PRIME = 59;
        int result = 1;
        final long $price = Double.doubleToLongBits(this.getPrice());
        // Folds 64 bits into 32 by XORing the high half into the low half; for bits 0x100000001
        // the shift gives 1, the XOR gives 0x100000000, and the int cast yields 0.
        result = result * PRIME + (int) ($price >>> 32 ^ $price);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $url = this.getUrl();
        // A null field contributes 43, which matches equals treating two nulls as equal.
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $source = this.getSource();
        result = result * PRIME + ($source == null ? 43 : $source.hashCode());
        return result;
    }
}
