package unnamed

import android.content.Context
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/** Makes the ad worker for an ad position, with the caller's listener. */
object AdWorkerFactory {

    @JvmStatic
    fun create(
        context: Context,
        request: SceneAdRequest,
        params: AdWorkerParams?,
        listener: AdEventListener
    ): AdWorker? {
        return AdWorker(context, request, params, listener)
    }

    @JvmStatic
    fun createAdWorker(
        context: Context,
        request: SceneAdRequest,
        params: AdWorkerParams?,
        listener: AdEventListener
    ): AdWorker? = create(context, request, params, listener)
}
