/*
 * Defines one row of the table_stat_event Room table, which caches a statistics event with its
 * content, cache time and two upload flags. A unique index on session_id allows at most one row
 * per session id.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.AdErrorFormatter;

@Entity(tableName = "table_stat_event", indices = @Index(value = "session_id", unique = true))
public class Stat {

    /**
     * Room fills this in on insert, so a new row can leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_content")
    public String content;

    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    /**
     * The text is built from eventName, then '(', sessionId and ')', passed to
     * AdErrorFormatter.appendAndBuild.
     */
    @Override
    public String toString() {
        return AdErrorFormatter.appendAndBuild(new StringBuilder()
                .append(eventName)
                .append('('), sessionId, ')');
    }
}
