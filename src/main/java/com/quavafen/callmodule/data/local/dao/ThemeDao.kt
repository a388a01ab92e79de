/*
 * Reads and writes ThemeData records in ObjectBox: the applied theme (isCurrentTheme), contact
 * themes (isTheme, matched by phone number), liked themes, and classification lists cached by
 * classifyId and page. Liking or unliking a single theme also toggles its entry in the
 * StoragePaths theme list and, on like, posts it through ThemeShowViewModel. A record flagged as
 * the current theme is kept in the box when unliked, and any other record is deleted. The box is
 * looked up on first use of ThemeDao, so ObjectBox.init must have run.
 */
package com.quavafen.callmodule.data.local.dao

import android.os.Build
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder.StringOrder.CASE_INSENSITIVE
import unnamed.StoragePaths

object ThemeDao {
    private val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(ThemeData::class.java)

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // Returns null when no stored record has isCurrentTheme set.
        return themeDataBox.query()
            .equal(ThemeData_.isCurrentTheme, true).build().findFirst().apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
    }

    /**
     * 查找指定联系人号码的主题
     */
    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        var themeData: ThemeData? = null
        // A null or empty number skips the query and gives null. The number match ignores letter
        // case.
        if (!phoneNumber.isNullOrEmpty()) {
            themeData = themeDataBox.query()
                .equal(ThemeData_.phoneNumber, phoneNumber, CASE_INSENSITIVE)
                .build()
                .findFirst()
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return themeData

    }

    suspend fun addLike(data: ThemeData) {
        // Flips the like and moves likeCount by one. For example, isLike false with likeCount 5
        // becomes true with 6, is posted and stored, and the next call brings it back to false
        // with 5.
        data.isLike = !data.isLike
        val count = if (!data.isLike) -1 else 1
        data.likeCount = data.likeCount + count
        if (data.isLike) {
            ThemeShowViewModel.postLike(StringDecoder.decode(""), StringDecoder.decode(""), data.id)
            getThemeDataBox().put(data)
        } else {
            // An entityId of 0 means the record was never stored, so an unlike then writes and
            // removes nothing.
            if (data.entityId > 0) {
                if (data.isCurrentTheme) getThemeDataBox().put(data) else getThemeDataBox().remove(data)
            }
        }
        // The StoragePaths list is toggled by whether it already holds an equal item, not by the
        // new isLike value.
        if (StoragePaths.getThemeList().contains(data)) {
            StoragePaths.getThemeList().remove(data)
        } else {
            StoragePaths.getThemeList().add(data)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Finds the first record whose id matches ignoring case. The current theme is kept with isLike
     * cleared, any other match is deleted, and no match does nothing. likeCount is left as it was.
     */
    suspend fun cancelLike(id: String) {
        val firstData =
            getThemeDataBox().query()
                .equal(ThemeData_.id, id, CASE_INSENSITIVE).build()
                .findFirst()
        if (null != firstData) {
            if (firstData.isCurrentTheme) {
                firstData.isLike = false
                getThemeDataBox().put(firstData)
            } else {
                getThemeDataBox().remove(firstData)
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
    }

    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        // Returns the records that putClassTheme stored for this classification and page.
        return themeDataBox.query()
            .equal(ThemeData_.classifyId, classifyId, CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage, page)
            .build()
            .find().apply {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
    }

    fun getContactThemeList(): List<ThemeData> {
        return themeDataBox.query()
            .equal(ThemeData_.isTheme, true)
            .build()
            .find().apply {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
    }

    suspend fun getLikeThemeList(): List<ThemeData> {
        return getThemeDataBox().query()
            .equal(ThemeData_.isLike, true)
            .build()
            .find().apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
    }

    /**
     * Stores each item as given, without toggling isLike or changing likeCount as the single-item
     * addLike does.
     */
    suspend fun addLike(data: List<ThemeData>) {
        data.forEach {
            getThemeDataBox().put(it)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return
    }

    fun getThemeDataBox() = themeDataBox.apply {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * True when at least one record has isTheme set.
     */
    fun hasSetTheme(): Boolean {
        // 查找所有设置过的主题
        val themeList = getContactThemeList()
        return (!themeList.isNullOrEmpty()).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    fun put(data: ThemeData): Long {
        // Returns the entity id ObjectBox assigns or keeps for the record.
        return themeDataBox.put(data).apply {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Replaces the cached list for classifyId with list, tagging each item with classifyId, page
     * and adId. adId comes from the advertisement's redirectId and falls back to an empty string.
     */
    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        val currentSettingTheme = getCurrentSettingTheme()
        val mutableList = list.toMutableList()
        currentSettingTheme?.let {
            var getIndex = -1
            // Any incoming item with the current theme's videoUrl is swapped for the stored
            // current-theme record so its flags survive. If several match, the last one wins: with
            // three items and a match at index 2, index 2 is replaced.
            list.forEachIndexed { index, data ->
                if (data.videoUrl == it.videoUrl) {
                    getIndex = index
                }
            }
            if (getIndex != -1) mutableList[getIndex] = it
        }
        // This removes every page of the classification, not just page, so storing page 2 drops
        // page 1. A current theme stored under this classifyId whose videoUrl is not in list is
        // deleted here too.
        themeDataBox.query()
            .equal(ThemeData_.classifyId, classifyId, CASE_INSENSITIVE)
            .build()
            .remove()
        mutableList.forEach {
            it.classifyId = classifyId
            it.currentPage = page
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }


    fun remove(data: ThemeData): Boolean {
        // False when the record was not in the box.
        return themeDataBox.remove(data).apply {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        // Returns how many records were removed.
        return themeDataBox.query()
            .equal(ThemeData_.classifyId, classifyId, CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage, page)
            .build()
            .remove().apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
    }

    fun cancelLike(themeData: ThemeData) {
        var i = 0
        // Unlike cancelLike(id), this keeps the record even when it is not the current theme, and
        // leaves likeCount unchanged.
        themeData.isLike = false
        themeDataBox.put(themeData)
        while (i < 10) {
            i++
        }
    }
}
