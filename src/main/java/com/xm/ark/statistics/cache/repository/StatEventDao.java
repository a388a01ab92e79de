/*
 * Room queries over table_stat_event track each row with two flags. getPendingStats and
 * countPending read rows with is_upload = 0, and markUploadPending sets is_upload = 1.
 * markUploaded sets uploaded = 1, deleteUploaded removes those rows, and resetUploadFlags clears
 * is_upload on rows that have it set but not uploaded.
 */
package com.xm.ark.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface StatEventDao {

    /**
     * Returns at most 200 rows per call, in no set order because there is no ORDER BY.
     */
    @Query("SELECT * FROM table_stat_event WHERE is_upload = 0 LIMIT 200")
    List<Stat> getPendingStats();

    @Query("DELETE FROM table_stat_event WHERE uploaded = 1")
    void deleteUploaded();

    /**
     * Rows are matched by session_id, not the primary key, so every row sharing a listed session
     * id is changed.
     */
    @Query("UPDATE table_stat_event SET uploaded = 1 WHERE session_id IN (:stats)")
    void markUploaded(List<String> stats);

    /**
     * With REPLACE, a row whose key already exists is overwritten instead of causing a constraint
     * error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Stat stat);

    @Query("UPDATE table_stat_event SET is_upload = 1 WHERE session_id IN (:stats)")
    void markUploadPending(List<String> stats);

    @Query("SELECT count(*) From  table_stat_event WHERE is_upload = 0")
    int countPending();

    // 将已标记 is_upload=1 但未成功上报（uploaded=0）的数据重置为 is_upload=0
    @Query("UPDATE table_stat_event SET is_upload = 0 WHERE is_upload = 1 AND uploaded = 0")
    void resetUploadFlags();
}
