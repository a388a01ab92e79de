/*
 * Loads the device's videos from MediaStore on a background coroutine and publishes them as a list
 * through the videos LiveData. getVideoList first checks the OS version and a runtime permission.
 * If either check fails, or if the query throws, it posts an empty list. Each cursor row becomes
 * one VideoInfo holding id, title, path, size and duration. When the query returns null nothing is
 * posted, so observers keep their previous value.
 */
package com.quavafen.callmodule.custom.vm

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.VideoInfo
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomViewModel: ViewModel() {

    private val mutableVideos = MutableLiveData<MutableList<VideoInfo>>()

    val videos: LiveData<MutableList<VideoInfo>> = mutableVideos

    fun getVideoList(context: Context) {
        // checkSelfPermission on Context exists only from API 23 (M), so older devices also take
        // the empty-list path. postValue is used so that both this path and the coroutine can
        // publish from any thread.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || context.checkSelfPermission(StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            mutableVideos.postValue(mutableListOf())
            return
        }
        viewModelScope.launch(Dispatchers.IO) { // 使用协程
            val videos = mutableListOf<VideoInfo>()

            // MediaStore.Video.Media.EXTERNAL_CONTENT_URI代表要查询的数据的外部媒体内容的URI
            // 1. 此处为所有连接到系统的外部存储设备上的视频URI
            // 2.projection(非必须选项) - 列名(字段)的列表。若为null，返回所有。
            val projection  = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )

            val selection = StringDecoder.decode("")
            val selectionArgs = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            val sortOrder = StringDecoder.decode("")

            // 执行查询
            try {
                val cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )

                // A null cursor ends the coroutine without posting anything, unlike the failure
                // path below.
                cursor ?: return@launch

                cursor.use {
                    // 获取各列的索引
                    val idColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    // Each lookup throws IllegalArgumentException when its column is missing, and
                    // the catch below then posts an empty list.
                    val titleColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val pathColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val sizeColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))
                    val durationColumn = it.getColumnIndexOrThrow(StringDecoder.decode(""))

                    // Rows are read in cursor order, so the list follows the query's sort order.
                    while (it.moveToNext()) {
                        // 根据索引查询各列的值
                        val videoInfo = VideoInfo()
                        videoInfo.id = it.getInt(idColumn)
                        videoInfo.title = it.getString(titleColumn)
                        videoInfo.path = it.getString(pathColumn)
                        videoInfo.size = it.getLong(sizeColumn)
                        videoInfo.duration = it.getLong(durationColumn)
                        videos.add(videoInfo)
                    }
                    it.close()

                    // 通知数据更新视图
                    mutableVideos.postValue(videos)
                }
            } catch (e: Exception) {
                // Any exception from the query or from reading rows leaves observers with an empty
                // list rather than a partial one.
                mutableVideos.postValue(mutableListOf())
            }

        }
    }

}
