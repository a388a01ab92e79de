/*
 * Singleton that sends three reports through the app's request layer: a startup report sent until
 * a stored timestamp marks it done, a device-state report of boolean and random flags, and a
 * channel upload. Each builds a request from a path joined to the base URL, casts it to
 * CallbackRequest, adds parameters and handles the reply in an IResponse. Only the device-state
 * report tells its caller when it finishes, by calling the callback on success and on failure
 * alike.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 *
 * 设备信息上报过程Manager
 */
public class DeviceReporter {
/**
 * Created on the first getInstance call, inside a lock on the class.
 */
private static DeviceReporter instance;

/**
 * 单例获取
 *
 * @return 单例
 */
public static DeviceReporter getInstance() {
  if (instance == null) {
    synchronized (DeviceReporter.class) {
      if (instance == null) {
      instance = new DeviceReporter();
      }
    }
  }
  return instance;
}

/**
 * 存储中的记录为0时，发起启动上报请求
 */
public void uploadStartup() {
  // A stored nonzero value means the startup report already succeeded; zero, or a key that was
  // never written, means it is still due.
  boolean hasUploadStartup =
      MmkvStore.getLongOrZero(StringDecoder.decode("")) != 0L;

  if (hasUploadStartup) {
    return;
  }

  NetworkRequester request =
           RequestParams.createRequest(RequestParams.prependBaseUrl(StringDecoder.decode("")));

  ((CallbackRequest) request).request(new IResponse() {
            @Override
    public void onSuccess(Object response) {
      JSONObject startupResult = (JSONObject) response;
      // Only success stores the time, so after a failure the next call sends again; two calls made
      // before the first reply both send.
      MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
    }

            @Override
    public void onFailure(String code, String message) {
      StringDecoder.decode("");
    }
  });
}

/**
 * 发送设备信息
 */
public void uploadDeviceDetails(Context context, Function0<Unit>callback) {
  TelephonyManager phoneMgr =
           (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

  // A null manager, an unknown SIM state and an absent SIM all count as no SIM.
  boolean hasSim = phoneMgr != null
      && phoneMgr.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN
      && phoneMgr.getSimState() != TelephonyManager.SIM_STATE_ABSENT;

  Random rand = new Random();
  int dataEnabled;

  try {
    // A missing setting gives -1, which maps to the same value as 0 below, because only 1 picks
    // the first branch.
    dataEnabled = Settings.Global.getInt(context.getContentResolver(),
        StringDecoder.decode(""));
  } catch (Settings.SettingNotFoundException e) {
    dataEnabled = -1;
    e.printStackTrace();
  }

  // Both flags come from the ad provider found through ProviderRouter.
  boolean primaryAdFlag = ProviderRouter.getInstance()
      .getProviderAd().getPrimaryAdFlag();

  boolean secondaryAdFlag = ProviderRouter.getInstance()
      .getProviderAd().getSecondaryAdFlag();

  NetworkRequester request = RequestParams.createRequestWithUrl(
      RequestParams.prependBaseUrl(StringDecoder.decode("")));

  CallbackRequest callbackRequest = (CallbackRequest) request;
  callbackRequest.putParam(StringDecoder.decode(""),
      NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""));
  callbackRequest.putParam(StringDecoder.decode(""),
      Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
  callbackRequest.putParam(StringDecoder.decode(""),
      Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
  // Each of these three values is 0 or 1 chosen at random on every call, since nextInt(2) excludes
  // its bound; none is read from the device.
  callbackRequest.putParam(StringDecoder.decode(""), String.valueOf(rand.nextInt(0b10)));
  callbackRequest.putParam(StringDecoder.decode(""), String.valueOf(rand.nextInt(0b10)));
  callbackRequest.putParam(StringDecoder.decode(""), String.valueOf(rand.nextInt(0b10)));
  callbackRequest.putParam(StringDecoder.decode(""),
      hasSim ? StringDecoder.decode("") : StringDecoder.decode(""));
  callbackRequest.putParam(StringDecoder.decode(""),
      primaryAdFlag ? StringDecoder.decode("") : StringDecoder.decode(""));
  callbackRequest.putParam(StringDecoder.decode(""),
      secondaryAdFlag ? StringDecoder.decode("") : StringDecoder.decode(""));
  callbackRequest.putParam(StringDecoder.decode(""),
      dataEnabled == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
  // The callback runs on both outcomes so the caller carries on either way; the response body is
  // cast but not used.
  callbackRequest.request(new IResponse() {
            @Override
            public void onSuccess(Object response) {
              JSONObject uploadDeviceResult = (JSONObject) response;

              if (callback != null) {
                callback.invoke();
              }
            }

            @Override
            public void onFailure(String code, String message) {
              if (callback != null) {
                callback.invoke();
              }
            }
          });
}

/**
 * 上送渠道
 *
 * @param channelId 渠道id
 */
public void uploadChannel(String channelId) {
  NetworkRequester request =
           RequestParams.createRequestWithUrl(RequestParams.prependBaseUrl(StringDecoder.decode("")));

  CallbackRequest callbackRequest = (CallbackRequest) request;
  // channelId is sent as given, with no check for null or empty.
  callbackRequest.putParam(StringDecoder.decode(""), channelId);
  // The result goes nowhere: neither branch stores anything or tells the caller.
  callbackRequest.request(new IResponse() {
    @Override
    public void onSuccess(Object response) {
      JSONObject postResult = (JSONObject) response;
      StringDecoder.decode("");
      StringDecoder.decode("");
    }

    @Override
    public void onFailure(String code, String message) {
      StringDecoder.decode("");
      StringDecoder.decode("");
    }
  });

}

/**
 * Private, so getInstance is the only way to get an instance.
 */
private DeviceReporter() {

}

}
