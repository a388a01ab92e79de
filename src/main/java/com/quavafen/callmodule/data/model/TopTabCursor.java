/*
 * Writes TopTab objects into an ObjectBox table. put reads each field, pairs it with its property
 * ID taken from TopTab_, and hands the pairs to the native store in three collect calls on one
 * cursor handle. Factory builds one cursor per call, and getId reads an object's key through
 * TopTab_'s shared ID getter.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "TopTab".
 *
 */
public final class TopTabCursor extends Cursor<TopTab> {
    private static final TopTab_.TopTabIdGetter ID_GETTER = TopTab_.__ID_GETTER;


    /**
     * Property IDs are copied once from TopTab_, so put does not look them up again on each call.
     */
    private final static int __ID_id = TopTab_.id.id;
    private final static int __ID_categoryId = TopTab_.categoryId.id;
    private final static int __ID_tabName = TopTab_.tabName.id;
    private final static int __ID_tabType = TopTab_.tabType.id;
    private final static int __ID_introduce = TopTab_.introduce.id;
    private final static int __ID_backgroundUrl = TopTab_.backgroundUrl.id;
    private final static int __ID_isSelect = TopTab_.isSelect.id;
    private final static int __ID_selecteIcon = TopTab_.selecteIcon.id;
    private final static int __ID_unselecteIcon = TopTab_.unselecteIcon.id;
    private final static int __ID_afterFontColor = TopTab_.afterFontColor.id;
    private final static int __ID_beforeFontColor = TopTab_.beforeFontColor.id;
    private final static int __ID_classify = TopTab_.classify.id;

    public TopTabCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TopTab_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(TopTab entity) {
        long id = ID_GETTER.getId(entity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    /**
     * Puts the entity into its table and stores the returned ID on it.
     */
    @Override
    public final long put(TopTab entity) {
        // A null String is paired with ID 0, which tells the collect call to skip that slot, so
        // null fields are left out of the stored record.
        String categoryId = entity.getCategoryId();
        int __id2 = categoryId != null ? __ID_categoryId : 0;
        String tabName = entity.getTabName();
        int __id3 = tabName != null ? __ID_tabName : 0;
        String introduce = entity.getIntroduce();
        int __id4 = introduce != null ? __ID_introduce : 0;
        String backgroundUrl = entity.getBackgroundUrl();
        int __id5 = backgroundUrl != null ? __ID_backgroundUrl : 0;

        // Flag 1 opens a new put on this cursor, and the key argument of 0 here is not the
        // object's key. Each collect400000 takes at most four String slots, so TopTab's nine
        // Strings are split four, four and one across the three calls.
        collect400000(cursor, 0, 1,
                __id2, categoryId, __id3, tabName, __id4, introduce, __id5, backgroundUrl);

        String selecteIcon = entity.getSelecteIcon();
        int __id6 = selecteIcon != null ? __ID_selecteIcon : 0;
        String unselecteIcon = entity.getUnselecteIcon();
        int __id7 = unselecteIcon != null ? __ID_unselecteIcon : 0;
        String afterFontColor = entity.getAfterFontColor();
        int __id8 = afterFontColor != null ? __ID_afterFontColor : 0;
        String beforeFontColor = entity.getBeforeFontColor();
        int __id9 = beforeFontColor != null ? __ID_beforeFontColor : 0;

        // Flag 0 adds the next four Strings to the put that is already open.
        collect400000(cursor, 0, 0,
                __id6, selecteIcon, __id7, unselecteIcon, __id8, afterFontColor, __id9, beforeFontColor);

        String classify = entity.getClassify();
        int __id10 = classify != null ? __ID_classify : 0;
        // Flag 2 completes the put, passing the object's key (0 means a new row) and the last
        // String. The long slots carry id, tabType, and isSelect stored as 1 or 0, and all unused
        // slots keep ID 0. The call returns the key the row was stored under; for example, a new
        // TopTab with key 0 comes back with a fresh nonzero key.
        long __id1 = collect313311(cursor, entity.getEntityId(), 2,
                __id10, classify,
                0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_tabType, entity.getTabType(), __ID_isSelect, entity.isSelect() ? 1L : 0L,
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Writing the key back means a later put of the same object updates its row instead of
        // inserting another one.
        entity.setEntityId(__id1);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return __id1;
    }

    @Internal
    static final class Factory implements CursorFactory<TopTab> {
        @Override
        public Cursor<TopTab> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            TopTabCursor topTabCursor = new TopTabCursor(tx, cursor, boxStore);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return topTabCursor;
        }
    }
}
