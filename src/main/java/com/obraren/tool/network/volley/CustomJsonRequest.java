/*
 * Volley JSON request that sends a JSON body, sends application-level failures down the error path
 * and packs request parameters into a single header. deliverResponse reads a boolean flag from
 * each reply. When the flag is true, the reply reaches the success listener; otherwise a
 * CommonServerError is built and passed to deliverError. As a result, the error listener receives
 * both transport failures and server-reported failures.
 */
package com.obraren.tool.network.volley;

import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomJsonRequest extends JsonObjectRequest {
  private JSONObject body;
  private String url;
  private final HashMap<String, String> headers;

  public CustomJsonRequest(int method, String url, JSONObject body, HashMap<String, String> headers,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    super(method, url, body, listener, errorListener);
    this.headers = headers;
    this.url = url;
    this.body=body;
    // The timeout is 10000 ms, with zero retries and a backoff multiplier of 0, so each request is
    // attempted exactly once.
    setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
  }

  @Override
  public void cancel() {
    super.cancel();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void deliverError(VolleyError error) {
    super.deliverError(error);
    String.format(StringDecoder.decode(""), url, headers, error.toString());
    StringDecoder.decode("");
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  protected void deliverResponse(JSONObject response) {
    JSONObject jsonObject = response;
    StringDecoder.decode("");
    StringDecoder.decode("");
    if (body != null) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      body.toString();
    }
    StringDecoder.decode("");
    StringDecoder.decode("");
    jsonObject.toString();
    // If the flag is missing or not a boolean, optBoolean returns false and the reply is treated
    // as a failure.
    if (jsonObject.optBoolean(StringDecoder.decode(""))) {
      super.deliverResponse(jsonObject);
    } else {
      // A missing field makes optInt return 0 and optString return an empty string.
      int retCode = jsonObject.optInt(StringDecoder.decode(""));
      int errCode = jsonObject.optInt(StringDecoder.decode(""));
      String errMsg = jsonObject.optString(StringDecoder.decode(""));
      CommonServerError error = new CommonServerError(jsonObject.toString());

      error.setCode(retCode);
      // Example: with retCode 500 and no error code, errCode is 0 and the error code becomes 500;
      // with errCode 12 it stays 12.
      error.setErrorCode(errCode == 0 ? retCode : errCode);
      error.setToastMsg(errMsg);

      // The failure is routed through this class's own deliverError, so it reaches the error
      // listener passed to the constructor.
      deliverError(error);
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  @Override
  public Map<String, String> getHeaders() {
    // Starts from the JSON produced by RequestParams.buildParamsJson. A caller header with the
    // same key replaces that entry, because JSONObject.put overwrites existing keys.
    final JSONObject system = RequestParams.buildParamsJson(Utils.getApp());
    if (headers != null) {
      for (String key : headers.keySet()) {
        try {
          system.put(key, headers.get(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    // This local map shadows the field. The whole merged JSON is serialized into one string and
    // stored under a single header name, so the server receives one header rather than one per
    // key.
    HashMap<String, String> headers = new HashMap<>();
    String str = system.toString();
    StringDecoder.decode("");
    StringDecoder.decode("");
    headers.put(StringDecoder.decode(""), str);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return headers;
  }
}
