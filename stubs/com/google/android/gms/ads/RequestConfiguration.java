// Stand-in for Google Mobile Ads (ad service): the request configuration and its builder.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public final int tagForChildDirectedTreatment;

    public RequestConfiguration(int tagForChildDirectedTreatment) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
    }

    /**
     * Copies only the child-directed tag, unlike the real builder, which copies every setting.
     */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        return builder;
    }

    public static class Builder {
        public int tagForChildDirectedTreatment = -1;

        public Builder setTagForChildDirectedTreatment(int tag) {
            tagForChildDirectedTreatment = tag;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(tagForChildDirectedTreatment);
        }
    }
}
