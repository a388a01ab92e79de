/*
 * Holds one saved style for the call screen's answer and reject buttons as an ObjectBox entity.
 * ViewInitRunnable gets it from CallView.getSavedCustomCall. It passes acceptRes and rejectRes to
 * setButtonImages, then acceptWay to setAcceptAndRejectWay.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * The saved style of the answer and reject buttons on the call screen.
 */
@Entity
public class CustomCallEntity {

    /**
     * Store-assigned key. A value of 0 marks an object that has not been stored yet.
     */
    @Id
    private long id;
    /**
     * Passed as-is to CallView.setAcceptAndRejectWay after the button images are set.
     */
    private int acceptWay;
    /**
     * Both are ints that ViewInitRunnable hands to setButtonImages, accept first and reject
     * second.
     */
    private int acceptRes;
    private int rejectRes;
    private String acceptPath;
    private String rejectPath;
    private int wayId;
    private int btnId;
    private int centerRes;
    private String centerPath;
    private int type;

    public CustomCallEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAcceptWay() {
        return acceptWay;
    }

    public void setAcceptWay(int acceptWay) {
        this.acceptWay = acceptWay;
    }

    public int getAcceptRes() {
        return acceptRes;
    }

    public void setAcceptRes(int acceptRes) {
        this.acceptRes = acceptRes;
    }

    public int getRejectRes() {
        return rejectRes;
    }

    public void setRejectRes(int rejectRes) {
        this.rejectRes = rejectRes;
    }

    public String getAcceptPath() {
        return acceptPath;
    }

    public String getRejectPath() {
        return rejectPath;
    }

    public int getWayId() {
        return wayId;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }

    public int getBtnId() {
        return btnId;
    }

    public int getCenterRes() {
        return centerRes;
    }

    public void setCenterRes(int centerRes) {
        this.centerRes = centerRes;
    }

    public String getCenterPath() {
        return centerPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
