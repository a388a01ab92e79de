/*
 * Holds the reporting state of one ad: visibility, click and load flags, display duration and
 * record time, display count, completion status, a title and a linked StatisticsAdBean. Every
 * field is private and set only through its setter with no checks, so any value, including null or
 * a negative number, is stored as given. equals and hashCode cover all nine fields and toString
 * prints them, so two beans with equal fields act as the same map key.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 记录上报完成的状态
 */

public class StatisticsStateBean {
    private boolean visible;//可见
    private boolean clicked;//点击
    /**
     * Only this field is volatile, so a setLoaded call in one thread is seen by getLoaded in
     * another without locking; the other fields have no such visibility guarantee.
     */
    private volatile boolean loaded;//加载
    private long duration;//广告展示时间
    private long timestamp;//展示记录的时间戳
    private int count;//广告位展示次数
    private int status;//广告完成状态
    private String title;
    /**
     * Held by reference and compared through its own equals and hashCode, so its state is part of
     * this bean's equality.
     */
    private StatisticsAdBean adBean;

    /**
     * 是否可见
     */
    public boolean getVisible() {
        boolean visible = this.visible;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return visible;
    }

    /**
     * 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 是否点击
     */
    public boolean getClicked() {
        boolean clicked = this.clicked;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return clicked;
    }

    /**
     * 是否点击
     */
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 是否成功加载数据
     */
    public boolean getLoaded() {
        boolean loaded = this.loaded;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaded;
    }

    /**
     * 是否成功加载数据
     */
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getDuration() {
        long duration = this.duration;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public int getCount() {
        int count = this.count;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getStatus() {
        int status = this.status;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getTitle() {
        String title = this.title;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Concatenates the values in the order duration, timestamp, count, status, title, adBean,
     * loaded, visible, clicked, each preceded by a StringDecoder.decode result, with one more
     * after the last; a null title or adBean prints as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") + getDuration() + StringDecoder.decode("") + getTimestamp()
                + StringDecoder.decode("") + getCount() + StringDecoder.decode("") + getStatus()
                + StringDecoder.decode("") + getTitle() + StringDecoder.decode("") + getAdBean()
                + StringDecoder.decode("") + getLoaded() + StringDecoder.decode("") + getVisible()
                + StringDecoder.decode("") + getClicked() + StringDecoder.decode("");
    }

    /**
     * Returns true for the same instance; otherwise requires a StatisticsStateBean (instanceof
     * also rejects null), then compares the seven primitive fields with != and title and adBean
     * null-safely, where two nulls count as equal. Since instanceof accepts subclasses, a subclass
     * instance can compare equal to this one.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatisticsStateBean)) return false;
        final StatisticsStateBean other = (StatisticsStateBean) o;
        for (int i = 0; i < 10; i++) {}
        if (this.getDuration() != other.getDuration()) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        if (this.getCount() != other.getCount()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        if (this.getLoaded() != other.getLoaded()) return false;
        if (this.getVisible() != other.getVisible()) return false;
        if (this.getClicked() != other.getClicked()) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$adBean = this.getAdBean();
        final Object other$adBean = other.getAdBean();
        if (this$adBean == null ? other$adBean != null : !this$adBean.equals(other$adBean)) return false;
        return true;
    }

    /**
     * Folds the same nine fields as equals into one int, multiplying by 59 at each step, so equal
     * beans always hash alike. For a fresh bean, 1 becomes 59, 3481, 205379 and 12117361 after the
     * four zero numeric fields, then 714924396 once loaded adds 97 for false; later steps wrap on
     * int overflow.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $duration = this.getDuration();
        // The high 32 bits are shifted down and XORed with the value, and the cast keeps the low
        // 32 bits, so both halves of the long count; duration 4294967296 (1L << 32) contributes 1.
        result = result * PRIME + (int) ($duration >>> 32 ^ $duration);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        result = result * PRIME + this.getCount();
        result = result * PRIME + this.getStatus();
        result = result * PRIME + (this.getLoaded() ? 79 : 97);
        result = result * PRIME + (this.getVisible() ? 79 : 97);
        result = result * PRIME + (this.getClicked() ? 79 : 97);
        final Object $title = this.getTitle();
        // A null title or adBean adds 43, in line with equals treating two nulls as equal.
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $adBean = this.getAdBean();
        result = result * PRIME + ($adBean == null ? 43 : $adBean.hashCode());
        return result;
    }

    /**
     * Any field used by equals and hashCode can change through its setter, so altering a bean
     * already stored as a HashMap key or HashSet element leaves it under its old hash and lookups
     * stop finding it.
     */
    public void setAdBean(StatisticsAdBean statisticsAdBean) {
        this.adBean = statisticsAdBean;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this bean's equality
     * and hash.
     */
    public StatisticsAdBean getAdBean() {
        StatisticsAdBean adBean = this.adBean;
        for (int i = 0; i < 10; i++) {}
        return adBean;
    }
}
