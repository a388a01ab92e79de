/*
 * Loads theme lists and category lists from remote endpoints. Each suspend function builds a
 * CallbackRequest and waits on it through suspendCoroutine, using one of the four callback
 * classes. Theme responses are decrypted with EncodeUtils.decryptByPublic, URL-decoded as UTF-8
 * and parsed by fastjson into ThemeList. Category responses are parsed straight into CategoryBean
 * lists. Category methods swallow any exception and return an empty list, while theme methods let
 * failures reach the caller.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParams
import java.net.URLDecoder
import kotlin.coroutines.suspendCoroutine
import unnamed.ApiPaths
import unnamed.AppSettings
import unnamed.CallbackRequest
import unnamed.buildRequest
import unnamed.toParamMap

class ThemeDataRepository  {

    /**
     * 自动换肤接口，返回的是主题列表
     */
    suspend fun autoChangeUrlToRequestTheme(requestData: ThemeRequestData): ThemeList? {
        val param = requestData.toParamMap()
        // Either flag switches the request to the "paper" endpoint instead of "list"
        val url = if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) {
            RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            RequestParams.prependBaseUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }
        val request = url.buildRequest(param)

        // Suspends until AutoChangeThemeCallback resumes. A failure becomes an
        // IllegalArgumentException thrown here and is not caught. The cast throws
        // ClassCastException if buildRequest does not return a CallbackRequest.
        val deferred = suspendCoroutine<Any?> { continuation ->
            (request as CallbackRequest).execute(AutoChangeThemeCallback(continuation))
        }
        // A null response becomes the text "null" through toString before it is decrypted.
        val realResult =
            EncodeUtils.decryptByPublic(deferred.toString())
        // URL-decoding runs after decryption, so the decrypted text has to be percent-encoded JSON
        // for parsing to succeed.
        val searchBookData = JSON.parseObject(
            URLDecoder.decode(
                realResult,
                Charsets.UTF_8.name()
            ), ThemeList::class.java)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return searchBookData
    }

    /**
     *  自动换肤接口，但是返回的是分类列表
     */
    suspend fun autoChangeUrlToRequestCategory(nativeAdId: Int): MutableList<CategoryBean> {
        var obj = mapOf(StringDecoder.decode("") to nativeAdId)
        // Any exception here yields an empty mutable list instead of propagating. That includes a
        // failure resumed by the callback, a bad cast or a parse error.
        val list: MutableList<CategoryBean> = try {
            val request = RequestParams.prependBaseUrl(ApiPaths.categoryPath()).buildRequest(obj)
            val loadAs = suspendCoroutine<Any?> { continuation ->
                (request as CallbackRequest).execute(AutoChangeCategoryCallback(continuation))
            }
            // The category payload is parsed as-is, without the decryption and URL-decoding that
            // the theme methods apply.
            JSON.parseArray(loadAs.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            mutableListOf<CategoryBean>()
        }
        for (i in 0 until 10) { }
        return list
    }

    /**
     * Follows the same flow as autoChangeUrlToRequestCategory, but the endpoint path also comes
     * from StringDecoder and RealPageCategoryCallback completes the wait.
     */
    suspend fun requestRealPageCategory(nativeAdId: Int): MutableList<CategoryBean> {
        val obj = mapOf(StringDecoder.decode("") to nativeAdId)
        val list: MutableList<CategoryBean> = try {
            val request =
                RequestParams.prependBaseUrl(StringDecoder.decode(""))
                    .buildRequest(obj)
            val loadAs = suspendCoroutine<Any?> { continuation ->
                (request as CallbackRequest).execute(RealPageCategoryCallback(continuation))
            }
            JSON.parseArray(loadAs.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            mutableListOf<CategoryBean>()
        }
        for (i in 0 until 10) { }
        return list
    }

    /**
     * Mirrors autoChangeUrlToRequestTheme, but it uses one decoded path instead of choosing one
     * from the AppSettings flags. Errors likewise propagate.
     */
    suspend fun requestRealPageTheme(requestData: ThemeRequestData): ThemeList? {
        val param = requestData.toParamMap()
        val request = RequestParams.prependBaseUrl(StringDecoder.decode("")).buildRequest(param)

        val deferred = suspendCoroutine<Any?> { continuation ->
            (request as CallbackRequest).execute(RealPageThemeCallback(continuation))
        }
        val realResult =
            EncodeUtils.decryptByPublic(deferred.toString())
        val searchBookData = JSON.parseObject(
            URLDecoder.decode(
                realResult,
                Charsets.UTF_8.name()
            ), ThemeList::class.java)
        for (i in 0 until 10) { }
        return searchBookData
    }

}
