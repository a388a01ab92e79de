/*
 * Writes ThemeData objects into the ObjectBox store. put reads each field through its getter and
 * sends the values in a chain of native collect calls against the same cursor. It sends strings
 * four at a time, then one mixed call, then longs four at a time. The first call is flagged to
 * open the write and the last is flagged to finish it and return the row's key. That key is stored
 * in the entity's entityId, which is separate from its string id; the string id is written like
 * any other property. The Factory lets the store create this cursor per transaction.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "ThemeData".
 */
public final class ThemeDataCursor extends Cursor<ThemeData> {
    /**
     * Reads the store key of an entity through ThemeData_; getId below only delegates to it.
     */
    private static final ThemeData_.ThemeDataIdGetter ID_GETTER = ThemeData_.__ID_GETTER;

    /**
     * Refers to the theme's string id column, not the store key, and put writes it with the other
     * strings.
     */
    private final static int __ID_id = ThemeData_.id.id;
    private final static int __ID_coverUrl = ThemeData_.coverUrl.id;
    private final static int __ID_detailCoverUrl = ThemeData_.detailCoverUrl.id;
    private final static int __ID_shareUrl = ThemeData_.shareUrl.id;
    private final static int __ID_title = ThemeData_.title.id;
    private final static int __ID_showTitle = ThemeData_.showTitle.id;
    private final static int __ID_ringUrl = ThemeData_.ringUrl.id;
    private final static int __ID_videoUrl = ThemeData_.videoUrl.id;
    private final static int __ID_likeCount = ThemeData_.likeCount.id;
    private final static int __ID_showLikeCount = ThemeData_.showLikeCount.id;
    private final static int __ID_type = ThemeData_.type.id;
    private final static int __ID_categoryId = ThemeData_.categoryId.id;
    private final static int __ID_status = ThemeData_.status.id;
    private final static int __ID_addType = ThemeData_.addType.id;
    private final static int __ID_imageUrl = ThemeData_.imageUrl.id;
    private final static int __ID_author = ThemeData_.author.id;
    private final static int __ID_templateType = ThemeData_.templateType.id;
    /**
     * Boolean fields such as isNew are written as longs, 1 for true and 0 for false.
     */
    private final static int __ID_isNew = ThemeData_.isNew.id;
    private final static int __ID_adLabel = ThemeData_.adLabel.id;
    private final static int __ID_path = ThemeData_.path.id;
    private final static int __ID_isLike = ThemeData_.isLike.id;
    private final static int __ID_isDown = ThemeData_.isDown.id;
    private final static int __ID_isCurrentTheme = ThemeData_.isCurrentTheme.id;
    private final static int __ID_isTheme = ThemeData_.isTheme.id;
    private final static int __ID_isLocal = ThemeData_.isLocal.id;
    private final static int __ID_coverColor = ThemeData_.coverColor.id;
    private final static int __ID_videoDownloadID = ThemeData_.videoDownloadID.id;
    private final static int __ID_isVideoDownloadSuccess = ThemeData_.isVideoDownloadSuccess.id;
    private final static int __ID_isImageDownloadSuccess = ThemeData_.isImageDownloadSuccess.id;
    private final static int __ID_isShowSetShowBtn = ThemeData_.isShowSetShowBtn.id;
    private final static int __ID_phoneNumber = ThemeData_.phoneNumber.id;
    private final static int __ID_ringtone = ThemeData_.ringtone.id;
    private final static int __ID_isSelect = ThemeData_.isSelect.id;
    private final static int __ID_classifyId = ThemeData_.classifyId.id;
    private final static int __ID_currentPage = ThemeData_.currentPage.id;
    private final static int __ID_isRecordAudio = ThemeData_.isRecordAudio.id;
    private final static int __ID_adId = ThemeData_.adId.id;
    private final static int __ID_tag = ThemeData_.tag.id;
    private final static int __ID_isCurrentWechatTheme = ThemeData_.isCurrentWechatTheme.id;
    private final static int __ID_time = ThemeData_.time.id;
    private final static int __ID_songName = ThemeData_.songName.id;
    private final static int __ID_isPlayingRingtone = ThemeData_.isPlayingRingtone.id;
    private final static int __ID_ringtoneHot = ThemeData_.ringtoneHot.id;
    private final static int __ID_number = ThemeData_.number.id;

    public ThemeDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ThemeData_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ThemeData entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the entity into its table and stores the returned ID on it.
     */
    @Override
    public final long put(ThemeData entity) {
        // Each string is paired with its property ID, or with 0 when it is null, so the native
        // call skips it and the column gets no value. The same pattern repeats for every string
        // below.
        String id = entity.getId();
        int __id_id = id != null ? __ID_id : 0;
        String coverUrl = entity.getCoverUrl();
        int __id_coverUrl = coverUrl != null ? __ID_coverUrl : 0;
        String detailCoverUrl = entity.getDetailCoverUrl();
        int __id_detailCoverUrl = detailCoverUrl != null ? __ID_detailCoverUrl : 0;
        String shareUrl = entity.getShareUrl();
        int __id_shareUrl = shareUrl != null ? __ID_shareUrl : 0;
        // Opens the write with PUT_FLAG_FIRST. The key argument stays 0 in every call before the
        // last, because these calls only buffer values.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id_id, id, __id_coverUrl, coverUrl, __id_detailCoverUrl, detailCoverUrl, __id_shareUrl, shareUrl);

        String title = entity.getTitle();
        int __id_title = title != null ? __ID_title : 0;
        String showTitle = entity.getShowTitle();
        int __id_showTitle = showTitle != null ? __ID_showTitle : 0;
        String ringUrl = entity.getRingUrl();
        int __id_ringUrl = ringUrl != null ? __ID_ringUrl : 0;
        String videoUrl = entity.getVideoUrl();
        int __id_videoUrl = videoUrl != null ? __ID_videoUrl : 0;
        // Middle calls pass flags 0. They add to the pending write without starting or finishing
        // it, so they must all run between the FIRST call and the COMPLETE call.
        collect400000(cursor, 0, 0,
                __id_title, title, __id_showTitle, showTitle, __id_ringUrl, ringUrl, __id_videoUrl, videoUrl);

        String imageUrl = entity.getImageUrl();
        int __id_imageUrl = imageUrl != null ? __ID_imageUrl : 0;
        String author = entity.getAuthor();
        int __id_author = author != null ? __ID_author : 0;
        String path = entity.getPath();
        int __id_path = path != null ? __ID_path : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id_phoneNumber = phoneNumber != null ? __ID_phoneNumber : 0;
        collect400000(cursor, 0, 0,
                __id_imageUrl, imageUrl, __id_author, author, __id_path, path, __id_phoneNumber, phoneNumber);

        String ringtone = entity.getRingtone();
        int __id_ringtone = ringtone != null ? __ID_ringtone : 0;
        String classifyId = entity.getClassifyId();
        int __id_classifyId = classifyId != null ? __ID_classifyId : 0;
        String adId = entity.getAdId();
        int __id_adId = adId != null ? __ID_adId : 0;
        String tag = entity.getTag();
        int __id_tag = tag != null ? __ID_tag : 0;
        collect400000(cursor, 0, 0,
                __id_ringtone, ringtone, __id_classifyId, classifyId, __id_adId, adId, __id_tag, tag);

        String songName = entity.getSongName();
        int __id_songName = songName != null ? __ID_songName : 0;
        // As its arguments show, this call takes three strings, a byte array, three longs, three
        // ints, a float and a double. songName fills the first string slot and likeCount,
        // showLikeCount and type fill the long slots. Every other slot gets ID 0.
        collect313311(cursor, 0, 0,
                __id_songName, songName, 0, null, 0, null, 0, null,
                __ID_likeCount, entity.getLikeCount(),
                __ID_showLikeCount, entity.getShowLikeCount(),
                __ID_type, entity.getType(),
                0, 0, 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Each of these calls takes four long slots, so every value here is passed as a long.
        collect004000(cursor, 0, 0,
                __ID_categoryId, entity.getCategoryId(),
                __ID_status, entity.getStatus(),
                __ID_addType, entity.getAddType(),
                __ID_templateType, entity.getTemplateType());
        // Every boolean becomes 1L or 0L, while adLabel is passed as it stands.
        collect004000(cursor, 0, 0,
                __ID_isNew, entity.isNew() ? 1L : 0L,
                __ID_adLabel, entity.getAdLabel(),
                __ID_isLike, entity.isLike() ? 1L : 0L,
                __ID_isDown, entity.isDown() ? 1L : 0L);
        collect004000(cursor, 0, 0,
                __ID_isCurrentTheme, entity.isCurrentTheme() ? 1L : 0L,
                __ID_isTheme, entity.isTheme() ? 1L : 0L,
                __ID_isLocal, entity.isLocal() ? 1L : 0L,
                __ID_coverColor, entity.getCoverColor());
        collect004000(cursor, 0, 0,
                __ID_videoDownloadID, entity.getVideoDownloadID(),
                __ID_isVideoDownloadSuccess, entity.isVideoDownloadSuccess() ? 1L : 0L,
                __ID_isImageDownloadSuccess, entity.isImageDownloadSuccess() ? 1L : 0L,
                __ID_isShowSetShowBtn, entity.isShowSetShowBtn() ? 1L : 0L);
        collect004000(cursor, 0, 0,
                __ID_isSelect, entity.isSelect() ? 1L : 0L,
                __ID_currentPage, entity.getCurrentPage(),
                __ID_isRecordAudio, entity.isRecordAudio() ? 1L : 0L,
                __ID_isCurrentWechatTheme, entity.isCurrentWechatTheme() ? 1L : 0L);
        // Finishes the write. PUT_FLAG_COMPLETE stores all buffered properties as one row. A
        // non-zero entityId updates that row, and 0 asks for a new key. For example, a new theme
        // with entityId 0 gets a fresh key, say 12, and this call returns it.
        long __assignedId = collect004000(cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __ID_time, entity.getTime(),
                __ID_isPlayingRingtone, entity.isPlayingRingtone() ? 1L : 0L,
                __ID_ringtoneHot, entity.getRingtoneHot(),
                __ID_number, entity.getNumber());
        // Copying the key back makes the next put of the same object overwrite row 12 instead of
        // adding another.
        entity.setEntityId(__assignedId);
        return __assignedId;
    }

    /**
     * The store calls createCursor once per transaction to get a cursor bound to it.
     */
    @Internal
    static final class Factory implements CursorFactory<ThemeData> {
        @Override
        public Cursor<ThemeData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ThemeDataCursor(tx, cursor, boxStore);
        }
    }
}
