/*
 * Handles the reply to a page request: the response text is decrypted with
 * EncodeUtils.decryptByPublic, URL-decoded as UTF-8 and parsed by fastjson into a ThemeList.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class NextPageResponse(private val model: CommonPageListViewModel) : IResponse<Any> {
    override fun onSuccess(response: Any?) {
        val themeList = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()),
            ThemeList::class.java
        )

        themeList?.run {
            model.setCurrentPage(this.currPage.toLong())
            // An empty or null list marks the end of paging, and nothing is posted then, so
            // observers keep the previous items.
            hasNext = this.list?.isNotEmpty() == true

            if (hasNext == true) {
                model.getThemeLiveData().postValue(this.list)
            }
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        model.setLoading(false)
    }

}
