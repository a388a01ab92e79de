// Stand-in for Kuaishou's ad request (com.kwad.sdk; not served).
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final String bidResponse;
    private final int adNum;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.bidResponse = builder.bidResponse;
        this.adNum = builder.adNum;
    }



    public static class Builder {
        private final long posId;
        private String bidResponse;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }


        public Builder rewardCallbackExtraData(java.util.Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
