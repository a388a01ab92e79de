/*
 * Client for the coin service. Each public method builds a JSON body, resolves its endpoint
 * through getUrl and sends a POST whose result goes to the caller's listener and error listener.
 * Config, config list, detail info and generateCoin use the base requestBuilder; addCoin,
 * subtractCoin and getUserCoinInfo go through SecurityNetRequest with mContext. The add and
 * subtract calls put their fields in an inner object stamped with a nonce from the shared counter,
 * AES-encrypt its text and send only that cipher string. Exceptions during building are printed
 * and swallowed, so no listener fires for them.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Request;
import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
   /**
    * Per-instance counter that goes into every encrypted add or subtract payload, and nextNonce is
    * its only writer.
    */
   private long nonce;

   protected CoinNetController(Context context) {
      super(context);
      // The start value is wall-clock millis plus a UUID hash, so separate instances start at
      // different values; hashCode is an int and may be negative.
      this.nonce = System.currentTimeMillis() + (long)UUID.randomUUID().hashCode();
   }

   // Advances the request nonce by the current nano time and returns the new value.
   private long nextNonce() {
      long previous = this.nonce;
      // Each call adds the current System.nanoTime() to the stored value; for example, stored
      // 1,000 plus a nanoTime of 500 gives 1,500, which becomes both the new stored value and the
      // result.
      long next = this.nonce = System.nanoTime() + previous;
      if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
      return next;
   }

   /**
    * Short form of the add call: the coin count, an optional amount, the coin code and a fresh
    * nonce go into the encrypted payload.
    */
   public void addCoin(String coinCode, int coin, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = StringDecoder.decode("");
      url = this.getUrl(url);
      try {
         JSONObject params = new JSONObject();
         JSONObject content = new JSONObject();
         content.put(StringDecoder.decode(""), coin);
         // amount is optional; when present it is rounded to three decimals and sent as a string,
         // so 1.23456 is sent as "1.235".
         if (amount != null) {
            content.put(StringDecoder.decode(""), this.roundHalfUpCoin(amount).toString());
         }
         content.put(StringDecoder.decode(""), coinCode);
         // A new nonce is taken for each call, so two otherwise identical requests still encrypt
         // different plaintexts.
         content.put(StringDecoder.decode(""), this.nextNonce());
         StringDecoder.decode("");
         StringDecoder.decode("");
         content.toString();
         // The whole inner object is encrypted as one string, and the outer body carries only that
         // cipher text under a single key.
         String encrypted = AESUtils.encrypt(content.toString());
         params.put(StringDecoder.decode(""), encrypted);
         SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }

   /**
    * Coin count and code are sent as plain JSON fields, without encryption or a nonce.
    */
   public void generateCoin(String coinCode, int coin, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), coin);
         params.put(StringDecoder.decode(""), coinCode);
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
   }

   /**
    * The body holds only the coin code.
    */
   public void getCoinConfig(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), coinCode);
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
   }

   public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         // The body is an empty JSON object; the endpoint alone selects the data.
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (Math.floorDiv(12, 10) < 0) {
         System.out.println("no, I am going to eat launch");
      }
   }

   @Override
   protected String getFunName() {
      String funName = StringDecoder.decode("");
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }

      return funName;
   }

   /**
    * Differs from getUserCoinInfo only in using the base requestBuilder instead of
    * SecurityNetRequest.
    */
   public void getUserCoinDetailInfo(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), coinCode);
         this.requestBuilder().Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }

   public void getUserCoinInfo(String coinCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = this.getUrl(StringDecoder.decode(""));
      try {
         JSONObject params = new JSONObject();
         params.put(StringDecoder.decode(""), coinCode);
         SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("i am a java");
      }
   }

   /**
    * Rounding-mode constant 4 is BigDecimal.ROUND_HALF_UP, so 2.71828 becomes 2.718. new
    * BigDecimal(double) keeps the exact binary value, so an input written as an exact decimal
    * half-way point can round either way.
    */
   public BigDecimal roundHalfUpCoin(double value) {
      BigDecimal rounded = (new BigDecimal(value)).setScale(3, 4);
      for (int i = 0; i < 10; i++) {}
      return rounded;
   }

   /**
    * Mirrors the short addCoin: the same payload shape, nonce and encryption, sent to the subtract
    * endpoint.
    */
   public void subtractCoin(String coinCode, int coin, Double amount, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = StringDecoder.decode("");
      url = this.getUrl(url);
      try {
         JSONObject params = new JSONObject();
         JSONObject content = new JSONObject();
         content.put(StringDecoder.decode(""), coin);
         if (amount != null) {
            content.put(StringDecoder.decode(""), this.roundHalfUpCoin(amount).toString());
         }
         content.put(StringDecoder.decode(""), coinCode);
         content.put(StringDecoder.decode(""), this.nextNonce());
         String encrypted = AESUtils.encrypt(content.toString());
         params.put(StringDecoder.decode(""), encrypted);
         SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
         System.out.println("code to eat roast chicken");
      }
   }

   /**
    * Full add call: besides coin, amount and code, it puts reason, channel, tag, extra and
    * category into the encrypted object before the nonce.
    */
   public void addCoin(String coinCode, int coin, Double amount, String reason, Double reasonAmount, String tag, String category, String channel, String extra, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      String url = StringDecoder.decode("");
      url = this.getUrl(url);
      try {
         JSONObject params = new JSONObject();
         JSONObject content = new JSONObject();
         content.put(StringDecoder.decode(""), coin);
         if (amount != null) {
            content.put(StringDecoder.decode(""), this.roundHalfUpCoin(amount).toString());
         }
         // Android's JSONObject.put with a null value removes the key, so a null reason, channel,
         // tag, extra or category is left out of the payload.
         content.put(StringDecoder.decode(""), reason);
         if (reasonAmount != null) {
            // Unlike amount, reasonAmount is neither rounded nor turned into a string; it is added
            // as a raw double only when non-null.
            content.put(StringDecoder.decode(""), reasonAmount.doubleValue());
         }
         content.put(StringDecoder.decode(""), channel);
         content.put(StringDecoder.decode(""), tag);
         content.put(StringDecoder.decode(""), extra);
         content.put(StringDecoder.decode(""), category);
         content.put(StringDecoder.decode(""), coinCode);
         content.put(StringDecoder.decode(""), this.nextNonce());
         StringDecoder.decode("");
         StringDecoder.decode("");
         content.toString();
         String encrypted = AESUtils.encrypt(content.toString());
         params.put(StringDecoder.decode(""), encrypted);
         SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(params).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
      } catch (Exception e) {
         e.printStackTrace();
      }
      if (67108864L > System.currentTimeMillis()) {
         System.out.println("i will go to cinema but not a kfc");
      }
   }
}
