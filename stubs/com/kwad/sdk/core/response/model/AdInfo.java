// Stand-in for Kuaishou's ad information (com.kwad.sdk; not served): the fields the app reads.
package com.kwad.sdk.core.response.model;

public class AdInfo {
    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public static class AdBaseInfo {
        public String appName = "";
        public String corporationName = "";
        public String appPackageName = "";
        public String productName = "";
        public String adDescription = "";
    }
}
