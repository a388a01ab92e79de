/*
 * Process-wide singleton that sends one request for product data. The URL joins a base-prefixed
 * path, the device id encoded by EncodeUtils, and the product id from ProviderRouter's product
 * provider. The request is run through RequestExecutor with a listener for success and failure,
 * and fetchProduct returns without waiting for it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.EncodeUtils;

public class ProductRequester {
    private Context appContext;
    private static ProductRequester instance;

    private ProductRequester(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold a shorter-lived context such as an Activity.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context creates the instance; contexts passed on later calls are
     * ignored.
     */
    public static ProductRequester getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductRequester.class) {
                if (instance == null) {
                    instance = new ProductRequester(context);
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void fetchProduct() {
        try {
            // The builder returned by createRequest is cast to RequestExecutor; a failed cast or
            // any error while building the URL is caught below.
            CallbackRequest requestBuilder = RequestParams.createRequest(
                    RequestParams.prependBaseUrl(StringDecoder.decode("")) + StringDecoder.decode("") +
                            EncodeUtils.getInstance().encode(DeviceIdProvider.getDeviceId(appContext), StringDecoder.decode("")) +
                            StringDecoder.decode("") +
                            ProviderRouter.getInstance().getProductProvider().getPrdId()
            );


            ((RequestExecutor) requestBuilder).execute(new IResponse<Object>() {
                @Override
                public void onSuccess(Object jsonObject) {
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    if (StringMeasure.measure("", "") < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        } catch (Exception e) {
            // Any Exception is printed and swallowed, so fetchProduct does not throw it to the
            // caller; Errors still propagate.
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
