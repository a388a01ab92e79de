/*
 * Holds one theme record (media URLs, like counts, ad fields, and download and selection flags)
 * that ObjectBox stores, that travels between components as a Parcelable and that an adapter shows
 * as a list item. JSON parsing maps sourceUrl and sourceUrlSmall onto videoUrl and detailCoverUrl
 * through the fastjson names, while Gson is used only inside clone. The small predicates turn the
 * integer type, showLikeCount and adLabel codes into booleans. An attached AdWorker is owned by
 * the instance and is released through cancelAdWorker.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.AdErrorFormatter
import unnamed.StoragePaths

/**
 * @Description 主题
 */
@Parcelize
@Entity
class ThemeData(
    // 数据库主键
    @Id var entityId: Long = 0L,
    // 主题id
    var id: String = "",
    // 封面url
    var coverUrl: String = "",
    // 详情封面url
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "",
    // 分享url
    var shareUrl: String = "",
    // 主题标题
    var title: String = "",
    // 展示用标题
    var showTitle: String = "",
    // 铃声url
    var ringUrl: String = "",
    // 视频url
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "",
    // 点赞量
    var likeCount: Int = 0,
    // 是否展示点赞数，1 展示
    var showLikeCount: Int = 0,
    // 主题类型，3：运营位广告，6：信息流广告
    var type: Int = 0,
    // 分类id
    var categoryId: Int = 0,
    // 主题状态
    var status: Int = 0,
    // 添加类型
    var addType: Int = 0,
    // 图片url
    var imageUrl: String = "",
    // 作者
    var author: String = "",
    // 模板样式
    var templateType: Int = 0,
    // 是否为新
    var isNew: Boolean = false,
    // 图片列表，默认9个空地址
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = arrayOf(
        "", "","", "",
        "", "","", "",
        ""
    ),
    // 广告信息
    @Transient
    var advertisement: Advertisement? = null,
    // 1：展示标签
    var adLabel: Int = 0,
    // 路径
    var path: String = "",
    // 是否喜欢
    var isLike: Boolean = false,
    // 是否已下载
    var isDown: Boolean = false,
    // 是否为当前主题
    var isCurrentTheme: Boolean = false,
    // 是否为主题
    var isTheme: Boolean = false,
    // 是否为本地主题
    var isLocal: Boolean = false,
    // 封面颜色
    var coverColor: Int = 0,

    // 下载ID
    var videoDownloadID: Long = 0,
    // 视频是否下载成功
    var isVideoDownloadSuccess: Boolean = false,
    // 图片是否下载成功
    var isImageDownloadSuccess: Boolean = false,
    // 是否展示设置按钮
    var isShowSetShowBtn: Boolean = false,

    // 广告
    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,
    // 手机号码
    var phoneNumber: String = "",
    // 铃声
    var ringtone: String = "",
    var isSelect: Boolean = false,
    // 类别id
    var classifyId: String = "",
    var currentPage: Long = 1L,
    var isRecordAudio: Boolean = false,
    // 广告id
    var adId: String = "",
    var tag: String = "",
    var isCurrentWechatTheme: Boolean = false,//是否为当前wechat主题
    val time: Int = 0,
    val songName: String = "",
    var isPlayingRingtone: Boolean = false,
    var ringtoneHot: Int = 0,
    var number: Int = 0
) : MultiItemEntity, Parcelable {
    // Every theme reports view type 0, so an adapter keyed on itemType treats ad entries (type 3
    // or 6) and ordinary themes alike; any split between them has to read type, as isFlowAd and
    // isDetailsAd do.
    override val itemType: Int
        get() {
            return 0
        }

    // Counts below 10000 are returned as plain digits, so 9999 stays "9999". From 10000 up, the
    // count is divided by 10000 as a double, formatted by the shared decimal format and followed
    // by a decoded suffix, so 12345 hands 1.2345 to that format.
    fun getLikeCountText(): String {
        return if (likeCount >= 10000)
            "${StoragePaths.getDecimalFormat().format(likeCount * 1.0 / 10000)}${StringDecoder.decode("")}"
        else likeCount.toString()
    }

    // Returns true for every instance, whatever videoUrl or imageUrl hold.
    fun isVideo(): Boolean {
        return true
    }

    fun isFlowAd(): Boolean {
        return type == 6
    }

    // 是否为运营位广告
    fun isDetailsAd(): Boolean {
        return type == 3
    }

    // Only the exact value 1 counts; 0, 2 or any negative value hides the like count.
    fun isShowLikeCount(): Boolean {
        return showLikeCount == 1
    }

    // As with showLikeCount, only 1 turns the label on.
    fun isShowLabel(): Boolean {
        return adLabel == 1
    }

    // Copies by round-tripping through Gson JSON. Gson skips JVM-transient fields by default, so
    // picUrlList and adWorker are not carried over and the copy holds whatever construction gives
    // them. advertisement is marked transient only for ObjectBox, so it is copied.
    fun clone(): ThemeData {
        val gson = Gson()
        val json = gson.toJson(this, ThemeData::class.java)
        return gson.fromJson<ThemeData>(json, ThemeData::class.java)
    }

    fun cancelAdWorker() {
        // Destroys the worker before clearing the reference, so a second call, or a call with no
        // worker attached, does nothing.
        adWorker?.let {
            it.destroy()
            adWorker = null
        }
    }

    // Equality rests on id alone. Two themes with the same id but different URLs, flags or
    // entityId compare equal, and all themes still holding the default id are equal to each other.
    override fun equals(other: Any?): Boolean {
        return if (other !is ThemeData) {
            false
        } else {
            this.id == other.id
        }
    }

    // Builds a labelled dump of the fields in declaration order, from entityId through
    // isCurrentWechatTheme. It uses the formatter helpers for text, int and boolean values, and
    // plain appends for longs, the array and the object fields. time, songName, isPlayingRingtone,
    // ringtoneHot and number are not part of the result.
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(StringDecoder.decode(""))
        builder.append(entityId)
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendText(builder, id, "")
        AdErrorFormatter.appendText(builder, coverUrl, "")
        AdErrorFormatter.appendText(builder, detailCoverUrl, "")
        AdErrorFormatter.appendText(builder, shareUrl, "")
        AdErrorFormatter.appendText(builder, title, "")
        AdErrorFormatter.appendText(builder, showTitle, "")
        AdErrorFormatter.appendText(builder, ringUrl, "")
        AdErrorFormatter.appendText(builder, videoUrl, "")
        AdErrorFormatter.appendInt(builder, likeCount, "")
        AdErrorFormatter.appendInt(builder, showLikeCount, "HRBNQENTCw==")
        AdErrorFormatter.appendInt(builder, type, "")
        AdErrorFormatter.appendInt(builder, categoryId, "HRBKTVJCQ0MO")
        AdErrorFormatter.appendInt(builder, status, "")
        AdErrorFormatter.appendInt(builder, addType, "")
        AdErrorFormatter.appendText(builder, imageUrl, "FhwZWEZCXl9BBRY=")
        AdErrorFormatter.appendText(builder, author, "")
        AdErrorFormatter.appendInt(builder, templateType, "HRBQSn1TQQ0=")
        AdErrorFormatter.appendBoolean(builder, isNew, "")
        // Arrays.toString renders the contents, for example the default nine empty entries,
        // instead of the array's identity string.
        val picUrlText = Arrays.toString(picUrlList)
        builder.append(picUrlText)
        builder.append(StringDecoder.decode(""))
        builder.append(advertisement)
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendInt(builder, adLabel, "HRBJWEdeCxc=")
        AdErrorFormatter.appendText(builder, path, "")
        AdErrorFormatter.appendBoolean(builder, isLike, "")
        AdErrorFormatter.appendBoolean(builder, isDown, "")
        AdErrorFormatter.appendBoolean(builder, isCurrentTheme, "")
        AdErrorFormatter.appendBoolean(builder, isTheme, "")
        AdErrorFormatter.appendBoolean(builder, isLocal, "")
        AdErrorFormatter.appendInt(builder, coverColor, "")
        builder.append(videoDownloadID)
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendBoolean(builder, isVideoDownloadSuccess, "")
        AdErrorFormatter.appendBoolean(builder, isImageDownloadSuccess, "")
        AdErrorFormatter.appendBoolean(builder, isShowSetShowBtn, "")
        builder.append(adWorker)
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendText(builder, phoneNumber, "")
        AdErrorFormatter.appendText(builder, ringtone, "")
        AdErrorFormatter.appendBoolean(builder, isSelect, "")
        AdErrorFormatter.appendText(builder, classifyId, "")
        builder.append(currentPage)
        builder.append(StringDecoder.decode(""))
        AdErrorFormatter.appendBoolean(builder, isRecordAudio, "")
        AdErrorFormatter.appendText(builder, adId, "FhwZTVJRCxc=")
        AdErrorFormatter.appendText(builder, tag, "")
        // The last field is written together with the closing ')' that ends the text.
        return AdErrorFormatter.finishWithBoolean(builder, isCurrentWechatTheme, ')')
    }
}
