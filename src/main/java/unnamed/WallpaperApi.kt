/*
 * Builds wallpaper list and detail requests against the base URL and hands the response to the
 * caller's IResponse.
 */
package unnamed

import android.os.Build
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

object WallpaperApi {

    @JvmStatic
    fun requestWallpaperList(page: Int, isCate: Boolean, typeCode: Int, cateId: Int, source: Int, pageSize: Int, callback: IResponse<*>) {
        // Either AppSettings flag switches the list call to the new/paper path; otherwise new/list
        // is used. The six parameters are attached under decoded names before the request is sent.
        RequestParams.createRequestWithUrl(RequestParams.prependBaseUrl(if (AppSettings.isCinemaFlag() || AppSettings.isCachedFlag()) "tool-activity-service/api/lazyWallPaper/new/paper" else "tool-activity-service/api/lazyWallPaper/new/list"))
            .putParam(StringDecoder.decode(""), page)
            .putParam(StringDecoder.decode(""), isCate)
            .putParam(StringDecoder.decode(""), typeCode)
            .putParam(StringDecoder.decode(""), source)
            .putParam(StringDecoder.decode(""), pageSize)
            .putParam(StringDecoder.decode(""), cateId)
            .request(callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    fun requestWallpaperDetail(id: Int, callback: IResponse<*>) {
        // The detail path comes from WallpaperPaths, and only the id is sent as a parameter.
        RequestParams.createRequestWithUrl(RequestParams.prependBaseUrl(WallpaperPaths.detailPath()))
            .putParam(StringDecoder.decode(""), id)
            .request(callback)
        for (i in 0 until 10) {
        }
    }
}
