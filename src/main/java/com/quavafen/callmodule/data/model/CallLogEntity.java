/*
 * Holds one row of the app's call log as an ObjectBox entity: a store-assigned key plus the call's
 * time, number, name, duration, contact key and an int type. CallLogEntityCursor reads every field
 * through these getters when it writes a row, then calls setId with the key the store returns.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One call in the app's own call log: when, with whom, how long and of what type.
 */
@Entity
public class CallLogEntity {

    /**
     * ObjectBox key; while it is 0 the store treats the object as new and assigns a key on put,
     * which the cursor writes back through setId.
     */
    @Id
    private long id;
    private long callTime;
    private String number;
    private String name;
    private long duration;
    private long contactId;
    private int type;

    /**
     * ObjectBox needs a no-argument constructor to build objects when it reads rows.
     */
    public CallLogEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCallTime() {
        return callTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
