// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.qcloud.core.http;

import java.net.URL;

/** A request description: the URL and method. */
public class HttpRequest<T> {
    private final URL mUrl;
    private final String mMethod;

    private HttpRequest(URL url, String method) {
        mUrl = url;
        mMethod = method;
    }

    public URL url() {
        return mUrl;
    }

    public String method() {
        return mMethod;
    }

    public static class Builder<T> {
        private URL mUrl;
        private String mMethod = "GET";

        public Builder<T> url(URL url) {
            mUrl = url;
            return this;
        }

        public Builder<T> method(String method) {
            mMethod = method;
            return this;
        }

        public HttpRequest<T> build() {
            return new HttpRequest<>(mUrl, mMethod);
        }
    }
}
