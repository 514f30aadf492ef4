// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * One upload: a PUT of the file's bytes to the pre-signed URL on OkHttp's background threads.
 * Progress is reported as bytes are sent. The outcome is kept, so a result listener set after the
 * upload finished still hears it. After cancel() nothing more is reported.
 */
public class COSXMLUploadTask {
    private final CosXmlRequest mRequest;
    private volatile CosXmlProgressListener mProgressListener;
    private CosXmlResultListener mResultListener;
    private Outcome mOutcome;
    private volatile boolean mCancelled;
    private Call mCall;

    COSXMLUploadTask(CosXmlRequest request) {
        mRequest = request;
    }

    void start(OkHttpClient client, URL url) {
        final File file = new File(mRequest.srcPath);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long target = file.length();
                long complete = 0;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.emitCompleteSegments();
                        complete += n;
                        CosXmlProgressListener listener = mProgressListener;
                        if (listener != null && !mCancelled) listener.onProgress(complete, target);
                    }
                }
            }
        };
        mCall = client.newCall(new Request.Builder().url(url).put(body).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(l -> l.onFail(mRequest, new CosXmlClientException(e), null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String message = response.message();
                response.close();
                if (code >= 200 && code < 300) {
                    finish(l -> l.onSuccess(mRequest, new CosXmlResult()));
                } else {
                    finish(l -> l.onFail(mRequest, null, new CosXmlServiceException(code, message)));
                }
            }
        });
    }

    /** A single PUT is no multipart upload, so there is no upload id to resume with. */
    public String getUploadId() {
        return null;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        mProgressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        Outcome outcome;
        synchronized (this) {
            mResultListener = listener;
            outcome = mOutcome;
        }
        if (outcome != null && listener != null && !mCancelled) outcome.deliver(listener);
    }

    public void cancel() {
        mCancelled = true;
        if (mCall != null) mCall.cancel();
    }

    private void finish(Outcome outcome) {
        CosXmlResultListener listener;
        synchronized (this) {
            mOutcome = outcome;
            listener = mResultListener;
        }
        if (listener != null && !mCancelled) outcome.deliver(listener);
    }

    private interface Outcome {
        void deliver(CosXmlResultListener listener);
    }
}
