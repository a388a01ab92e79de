/*
 * Writes CallLogEntity objects into the ObjectBox store. Property IDs are copied once from
 * CallLogEntity_, put packs all fields into one native collect call, and the key the store returns
 * is set back on the object. The nested Factory lets the store open this cursor inside a
 * transaction.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "CallLogEntity".
 */
public final class CallLogEntityCursor extends Cursor<CallLogEntity> {
    private final static CallLogEntity_.CallLogEntityIdGetter ID_GETTER = CallLogEntity_.__ID_GETTER;


    /**
     * Numeric property IDs read at class load; put passes each one beside its value so the store
     * knows which column the value fills.
     */
    private final static int __ID_callTime = CallLogEntity_.callTime.id;
    private final static int __ID_number = CallLogEntity_.number.id;
    private final static int __ID_name = CallLogEntity_.name.id;
    private final static int __ID_duration = CallLogEntity_.duration.id;
    private final static int __ID_contactId = CallLogEntity_.contactId.id;
    private final static int __ID_type = CallLogEntity_.type.id;

    public CallLogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallLogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallLogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the entity into its table and stores the returned ID on it.
     */
    @Override
    public final long put(CallLogEntity entity) {
        String number = entity.getNumber();
        // A null string is sent with property ID 0, which makes the native call skip that slot, so
        // the column gets no value.
        int __id3 = number != null ? __ID_number : 0;
        String name = entity.getName();
        int __id4 = name != null ? __ID_name : 0;

        // One call carries the whole object, so it is flagged both FIRST and COMPLETE; the
        // byte-array, int, float and double slots that are left over get ID 0. Passing the
        // object's own key updates its row, while 0 asks for a new key.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, number, __id4, name, 0, null, 0, null,
                __ID_callTime, entity.getCallTime(),
                __ID_duration, entity.getDuration(),
                __ID_contactId, entity.getContactId(),
                __ID_type, entity.getType(), 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the key back means a later put of the same object updates its row instead of
        // adding a second one.
        entity.setId(__assignedId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __assignedId;
    }

    /**
     * The store calls createCursor once per transaction; CallLogEntity_ holds the one shared
     * instance.
     */
    @Internal
    static final class Factory implements CursorFactory<CallLogEntity> {
        @Override
        public Cursor<CallLogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CallLogEntityCursor(tx, cursor, boxStore);
        }
    }

}
