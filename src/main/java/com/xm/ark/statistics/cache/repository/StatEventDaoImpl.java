/*
 * Implements StatEventDao on Room's runtime helpers. Inserts go through an EntityInsertionAdapter
 * that binds seven Stat fields. Delete and reset use SharedSQLiteStatements that are reused across
 * calls through acquire and release. The two mark methods compile a fresh statement with one
 * placeholder per id, and the two reads run a pooled RoomSQLiteQuery through DBUtil.query and map
 * the cursor. Every SQL string and column name comes from StringDecoder, and each write runs in
 * its own transaction.
 */
package com.xm.ark.statistics.cache.repository;

import android.database.Cursor;
import android.os.Build;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatEventDaoImpl implements StatEventDao {
    private final RoomDatabase database;

    // Turns a Stat into an insert; the positions it binds must line up with the columns in the
    // decoded insert SQL.
    private final EntityInsertionAdapter<Stat> insertionAdapter;

    // Cached statement behind deleteUploaded: acquire hands out the compiled statement and release
    // returns it for the next call.
    private final SharedSQLiteStatement deleteStatement;

    // Cached statement behind resetUploadFlags, managed like deleteStatement.
    private final SharedSQLiteStatement resetUploadStatement;

    // Only creates the adapters; each statement is compiled later, when it is first acquired.
    public StatEventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
            @Override
            public String createQuery() {
                final String sql = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return sql;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Stat entity) {
                // Binds by 1-based position: id, sessionId, eventName, content, statCacheTime,
                // then the two flags. Null strings need bindNull because bindString does not
                // accept null.
                statement.bindLong(1, entity.id);
                if (entity.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.sessionId);
                }
                if (entity.eventName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.eventName);
                }
                if (entity.content == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.content);
                }
                statement.bindLong(5, entity.statCacheTime);
                // SQLite has no boolean type, so flags are stored as 1 or 0; getPendingStats reads
                // any non-zero value back as true.
                final int uploadFlag = entity.uploadEnable ? 1 : 0;
                statement.bindLong(6, uploadFlag);
                final int successFlag = entity.uploadSuccess ? 1 : 0;
                statement.bindLong(7, successFlag);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                for (int i = 0; i < 10; i++) {}
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String sql = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return sql;
            }
        };
        this.resetUploadStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                StringDecoder.decode("");
                final String sql = StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return sql;
            }
        };
    }

    @Override
    public void insert(final Stat stat) {
        // Room throws here if a suspending transaction is open, since this blocking call must not
        // run inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(stat);
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            throw e;
        }
        // Ending after setTransactionSuccessful commits the insert.
        this.database.endTransaction();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void deleteUploaded() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released on both the error path and
        // the success path, so the shared statement always goes back for reuse.
        final SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Rolls back, returns the statement, then rethrows.
            this.database.endTransaction();
            this.deleteStatement.release(statement);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        this.database.endTransaction();
        this.deleteStatement.release(statement);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void resetUploadFlags() {
        this.database.assertNotSuspendingTransaction();
        // Same acquire, transaction and release order as deleteUploaded, using its own cached
        // statement.
        final SupportSQLiteStatement statement = this.resetUploadStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.resetUploadStatement.release(statement);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            throw e;
        }
        this.database.endTransaction();
        this.resetUploadStatement.release(statement);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public List<Stat> getPendingStats() {
        StringDecoder.decode("");
        final String sql = StringDecoder.decode("");
        // Zero bind arguments, since the query has no parameters.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means the query can't be cancelled.
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        final List<Stat> _result;
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // fails if a named column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfUploadFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            final int _cursorIndexOfSuccessFlag = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
            // Sized to the row count; no matching rows gives an empty list, never null.
            _result = new ArrayList<Stat>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Stat _item;
                _item = new Stat();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                // Each nullable text column is checked with isNull first, so a SQL NULL becomes a
                // Java null and not a string.
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _item.sessionId = null;
                } else {
                    _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
                }
                if (_cursor.isNull(_cursorIndexOfEventName)) {
                    _item.eventName = null;
                } else {
                    _item.eventName = _cursor.getString(_cursorIndexOfEventName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _item.content = null;
                } else {
                    _item.content = _cursor.getString(_cursorIndexOfContent);
                }
                _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
                final int _tmpUploadFlag;
                _tmpUploadFlag = _cursor.getInt(_cursorIndexOfUploadFlag);
                // Any non-zero stored value maps to true, matching the 1/0 written by bind.
                _item.uploadEnable = _tmpUploadFlag != 0;
                final int _tmpSuccessFlag;
                _tmpSuccessFlag = _cursor.getInt(_cursorIndexOfSuccessFlag);
                _item.uploadSuccess = _tmpSuccessFlag != 0;
                _result.add(_item);
            }
        } catch (Throwable e) {
            // The cursor is closed and the pooled query released on both paths; here that happens
            // before the error is rethrown.
            _cursor.close();
            statement.release();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw e;
        }
        _cursor.close();
        statement.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return _result;
    }

    @Override
    public void markUploaded(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is built for each call because the IN list needs one placeholder per id; for
        // three ids appendPlaceholders writes ?,?,? between the decoded prefix and suffix.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        // Compiled fresh, not cached like the shared statements, because its text changes with the
        // list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Bind positions start at 1 and follow list order. A null id binds SQL NULL, which an IN
        // comparison never matches.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Rolls back the update and rethrows.
            this.database.endTransaction();
            for (int i = 0; i < 10; i++) {}
            throw e;
        }
        this.database.endTransaction();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void markUploadPending(List<String> ids) {
        this.database.assertNotSuspendingTransaction();
        // Builds the IN list the same way as markUploaded: one placeholder per id, bound in list
        // order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append(StringDecoder.decode(""));
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(StringDecoder.decode(""));
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public int countPending() {
        StringDecoder.decode("");
        final String sql = StringDecoder.decode("");
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, statement, false, null);
        final int _result;
        try {
            // A count query yields one row; if moveToFirst finds none, 0 is returned.
            if (_cursor.moveToFirst()) {
                // Reads the first column by position, so the column name given in the SQL doesn't
                // matter.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
        } catch (Throwable e) {
            _cursor.close();
            statement.release();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            throw e;
        }
        // The cursor and pooled query are released before the count is returned.
        _cursor.close();
        statement.release();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return _result;
    }
}
