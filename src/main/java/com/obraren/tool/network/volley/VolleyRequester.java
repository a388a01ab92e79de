/*
 * Runs a CallbackRequest through a Volley RequestQueue and reports the outcome to an IResponse
 * callback. request nests the parameters under one key of a JSON body, enqueues a
 * CustomJsonRequest and returns at once. handleResponse then picks a BaseRequester type helper by
 * whether the reply's data field is an array, parses the reply with fastjson and passes the data
 * to onSuccess. Volley errors, CommonServerError and parse failures all end in deliverFailure,
 * which turns them into a code and message for onFailure.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.BaseRequester;
import com.obraren.tool.network.core.Requester;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CallbackRequest;

public class VolleyRequester extends BaseRequester {
    /**
     * Created once from the Application; every request made by this requester goes through this
     * queue.
     */
    private final RequestQueue requestQueue;

    public VolleyRequester(Application application) {
        super();
        requestQueue = Volley.newRequestQueue(application);
    }

    /**
     * Maps caller codes to Volley Request.Method values: 1 to GET (0), 2 to POST (1), 3 to PUT (2)
     * and 4 to DELETE (3). Any other code returns 6.
     */
    private int getMethod(int method) {
        if (method == 1) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        } else if (method == 2) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 1;
        } else if (method == 3) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 2;
        } else if (method != 4) {
            for (int i = 0; i < 10; i++) {

            }

            return 6;
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 3;
    }

    /**
     * A null response is ignored. CommonServerError is checked first, so it keeps its own code
     * even if it extends one of the later types. An error type matching no branch reports an empty
     * code and an empty message.
     */
    private <T> void deliverFailure(IResponse<T> response, VolleyError error) {
        if (response != null) {
            String code = "";
            String msg = "";
            Pair<String, String> retPair;
            if (error instanceof CommonServerError) {
                // Concatenating with the empty string turns the int into text, for example 500
                // into "500".
                code = code + ((CommonServerError) error).getCode();
                msg = ((CommonServerError) error).getMessage();
            } else if (error instanceof TimeoutError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof ParseError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof AuthFailureError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof NetworkError) {
                code = StringDecoder.decode("");
                msg = StringDecoder.decode("");
            } else if (error instanceof ServerError) {
                // Only the HTTP status becomes the code here; the message stays empty.
                code = code + String.valueOf(error.networkResponse.statusCode);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            retPair = new Pair<>(code, msg);
            response.onFailure(retPair.first, retPair.second);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * The raw IResponse lets the parsed data, whose type is only known through reflection, be
     * passed to onSuccess.
     */
    private void handleResponse(IResponse response, JSONObject json) {
        if (response == null) {
            return;
        }
        try {
            boolean isItemArray = false;
            JSONObject obj = json;
            // isItemArray is true only when the field exists and holds a JSONArray. A JSON null is
            // JSONObject.NULL rather than Java null, so it counts as a non-array.
            if (obj.has(StringDecoder.decode(""))) {
                Object dataObj = obj.get(StringDecoder.decode(""));
                isItemArray = dataObj != null ? dataObj instanceof JSONArray : false;
            }
            ParameterizedType parameterType;
            if (isItemArray) {
                parameterType = getResponseListType(response);
            } else {
                parameterType = getResponseType(response);
            }
            // fastjson builds the target type from the ParameterizedType. Its JSONException is
            // caught below, as is org.json's JSONException from obj.get, and both are reported as
            // ParseError; other exceptions propagate.
            ResponseBean retData = JSON.parseObject(json.toString(), parameterType);
            if (response != null) {
                response.onSuccess(retData.data);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } catch (JSONException jE) {
            jE.printStackTrace();
            deliverFailure(response, new ParseError());
        } catch (org.json.JSONException jE) {
            jE.printStackTrace();
            deliverFailure(response, new ParseError());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public <T> Requester request(CallbackRequest params, final IResponse<T> response) {
        RequestQueue requestQueue = this.requestQueue;
        int volleyMethod = getMethod(params.getMethod());
        String url = params.getUrl();
        HashMap<String, Object> paramMap = params.getParams();
        // Entries are copied only when the map is non-null; with a null map an empty object is
        // still nested into the body.
        JSONObject extra = new JSONObject();
        if (paramMap != null) {
            for (String key : paramMap.keySet()) {
                try {
                    extra.put(key, paramMap.get(key));
                } catch (org.json.JSONException jE) {
                    jE.printStackTrace();
                }
            }
        }
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put(StringDecoder.decode(""), extra);
        } catch (org.json.JSONException jE) {
            jE.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        HashMap<String, String> header = params.getHeaders();
        // Volley's default queue delivers callbacks on the main thread, so handleResponse and
        // deliverFailure run there.
        Response.Listener<JSONObject> listener = txt -> {
            handleResponse(response, txt);
        };
        Response.ErrorListener errorListener = error -> {
            deliverFailure(response, error);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        // Enqueuing does not block. The method returns this before any reply, and the outcome
        // arrives only through the two listeners.
        requestQueue.add(new CustomJsonRequest(volleyMethod, url, bodyJson, header, listener, errorListener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }
}
