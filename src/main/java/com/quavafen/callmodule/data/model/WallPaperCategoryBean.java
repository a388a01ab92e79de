/*
 * Data holder for one category entry: a String categoryId, an int id, a name, a description, an
 * int type and a selection flag, each reached through a getter and setter pair. Because it
 * implements Serializable, default Java serialization writes all six fields, the selection flag
 * included.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;

public class WallPaperCategoryBean implements Serializable {
    /**
     * Kept apart from the int id below; nothing in this class links the two, so each has to be set
     * on its own.
     */
    private String categoryId;
    private String desc;
    private int id;
    private String name;
    /**
     * Stored exactly as given; this class puts no range or check on the type value.
     */
    private int type;

    /**
     * Not transient, so a serialized and restored copy keeps its selected or unselected state
     * along with the data fields.
     */
    private boolean isSelect;

    public String getCategoryId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return categoryId;
    }

    public String getDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    public int getId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public String getName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return name;
    }

    public int getType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    public boolean isSelect() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSelect;
    }

    public void setCategoryId(String categoryId) {
        for (int i = 0; i < 10; i += 1) {
        }
        this.categoryId = categoryId;
    }

    public void setDesc(String desc) {
        for (int i = 0; i < 10; i += 1) {
        }
        this.desc = desc;
    }

    public void setId(int id) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        this.id = id;
    }

    public void setName(String name) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.name = name;
    }

    /**
     * The parameter select feeds the field isSelect, which is read back through isSelect().
     */
    public void setSelect(boolean select) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        isSelect = select;
    }

    public void setType(int type) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        this.type = type;
    }
}
