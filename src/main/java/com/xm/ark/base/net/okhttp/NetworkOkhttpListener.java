/*
 * Records timing milestones for each network call. OkHttp invokes these EventListener callbacks as
 * a call progresses, and most of them pass the call's URL to the matching NetWatchUtil save
 * method. callStart stores the URL in mUrl, which the other recording callbacks read, so it must
 * run first for their records to carry a URL. The factory from get() makes a new listener for each
 * call, so mUrl is never shared between calls. connectFailed, connectionAcquired and
 * connectionReleased record nothing.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkOkhttpListener extends EventListener {

    /**
     * URL of the single call this instance tracks. It stays null until callStart runs, so any
     * event delivered before that is saved with null.
     */
    private String mUrl;

    /**
     * Each call returns a new Factory. OkhttpNetRequest installs one on its shared client, and
     * OkHttp asks the factory for a listener for every Call.
     */
    public static Factory get() {

        Factory factory = new Factory() {
            @Override
            public EventListener create(Call call) {
                // A new instance per call keeps each call's mUrl apart when calls run at the same
                // time.
                NetworkOkhttpListener networkOkhttpListener = new NetworkOkhttpListener();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return networkOkhttpListener;
            }
        };
        for (int i = 0; i < 10; i++) ;
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // OkHttp delivers either callEnd or callFailed as a call's final event, so each call gets
        // one closing milestone that matches its outcome.
        NetWatchUtil.saveCallEnd(mUrl);

        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // This failure milestone replaces callEnd for calls that fail.
        NetWatchUtil.saveCallFail(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // The full URL string, including any query, becomes the key for every later milestone of
        // this call. Two calls to the same URL pass the same string.
        Request request = call.request();
        HttpUrl httpUrl = request.url();
        String url = httpUrl.toString();
        mUrl = url;
        NetWatchUtil.saveCallStart(mUrl);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // With a reused pooled connection neither connectStart nor connectEnd fires, so a call can
        // have no connect milestones.
        NetWatchUtil.saveConnectEnd(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // Failed connect attempts are not recorded. The client enables retryOnConnectionFailure,
        // so a retry on another route can produce another connectStart with the same mUrl.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // This can fire more than once in a call when several addresses or routes are tried.
        NetWatchUtil.saveConnectStart(mUrl);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // The resolved domain and addresses are ignored; only the URL is saved.
        NetWatchUtil.saveDnsEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        // DNS events are skipped when a pooled connection is reused.
        NetWatchUtil.saveDnsStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // byteCount is dropped; only the milestone is saved.
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        // Body events fire only for requests that have a body. In OkhttpNetRequest that means POST
        // requests built when params is non-null.
        NetWatchUtil.saveRequestBodyStart(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // For OkhttpNetRequest this fires while responseBody.string() reads the whole body in
        // onResponse.
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);

        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // The Response is not inspected, so HTTP status is not recorded.
        NetWatchUtil.saveResponseHeadersEnd(mUrl);


        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        for (int i = 0; i < 10; i++) ;
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // TLS events fire only for HTTPS URLs, between connectStart and connectEnd.
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


}
