package callshow.common.function.ab

import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import unnamed.CallbackRequest

/**
 * Asks the server which group of an A/B test this device is in; the answer is the group's
 * value, or null when the request fails.
 */
object CommonABTestManager {

    const val PATH = "api/abtest/group"
    const val PARAM_TEST_ID = "testId"

    @JvmStatic
    fun requestTest(testId: Int, callback: (Int, String?) -> Unit) {
        val request = RequestParams.createRequest(PATH) as CallbackRequest
        request.putParam(PARAM_TEST_ID, testId)
        request.request(object : IResponse<Any> {
            override fun onSuccess(data: Any?) {
                callback(testId, data?.toString())
            }

            override fun onFailure(code: String?, msg: String?) {
                callback(testId, null)
            }
        })
    }
}
