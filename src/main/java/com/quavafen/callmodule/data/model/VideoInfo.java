/*
 * Holds one video item's id, title, path, size, duration and two flags, and carries it between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order. CREATOR is the entry point
 * Android uses to reach that constructor and to allocate arrays. The no-argument constructor
 * leaves every field at its default of 0, null or false, to be filled through the setters.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {

    private int id;

    private String title; //名称

    private String path; //视频路径

    private long size; //视频大小

    private long duration; // 视频时长

    private boolean select; // 是否被选中


    /**
     * Second flag, parcelled right after select and exposed through isRecord and setRecord.
     */
    private boolean record;

    public VideoInfo() {}

    public long getDuration() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return duration;
    }

    public int getId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public String getPath() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return path;
    }

    public long getSize() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return size;
    }

    public String getTitle() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return title;
    }

    public boolean isRecord() {
        for (int i = 0; i < 10; i += 1) {
        }
        return record;
    }

    public boolean isSelect() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return select;
    }

    public void setDuration(long duration) {
        for (int i = 0; i < 10; i += 1) {
        }
        this.duration = duration;
    }

    public void setId(int id) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.id = id;
    }

    public void setPath(String path) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.path = path;
    }

    public void setRecord(boolean record) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.record = record;
    }

    public void setSelect(boolean select) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.select = select;
    }

    public void setSize(long size) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        this.size = size;
    }

    public void setTitle(String title) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.title = title;
    }

    @Override
    public int describeContents() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // 0 says the parcel holds no special objects such as file descriptors; every field written
        // here is a plain int, long, String or byte.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: a Parcel has no field names, so the constructor must read
        // id, title, path, size, duration, select, record in exactly this order, or every later
        // value shifts.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the constructor turns it
        // back with == 1, so any other byte reads as false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.record ? (byte) 1 : (byte) 0);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads from wherever the parcel is currently positioned, so it expects data laid down by
     * writeToParcel.
     */
    protected VideoInfo(Parcel in) {
        this.id = in.readInt();
        // readString returns null when null was written, so a missing title or path comes back as
        // null.
        this.title = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.select = in.readByte() == 1;
        this.record = in.readByte() == 1;
    }

    /**
     * Android looks up this public static CREATOR field when unparcelling a VideoInfo; each
     * interface method delegates to a _2 helper that does the work.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            VideoInfo videoInfo = createFromParcel_2(source);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return videoInfo;
        }

        // Consumes seven values from the parcel through the protected constructor.
        public VideoInfo createFromParcel_2(Parcel source) {
            VideoInfo videoInfo = new VideoInfo(source);
            for (int i = 0; i < 10; i += 1) {
            }
            return videoInfo;
        }

        @Override
        public VideoInfo[] newArray(int size) {
            VideoInfo[] videoInfoArray = newArray_2(size);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return videoInfoArray;
        }

        // Every slot of the returned array is null; filling it is left to the caller.
        public VideoInfo[] newArray_2(int size) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return new VideoInfo[size];
        }
    };
}
