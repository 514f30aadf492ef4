// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml;

/** Region and debug flag are accepted but not needed: uploads go to a pre-signed URL. */
public class CosXmlServiceConfig {
    private CosXmlServiceConfig() {
    }

    public static class Builder {
        public Builder setRegion(String region) {
            return this;
        }

        public Builder setDebuggable(boolean debuggable) {
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig();
        }
    }
}
