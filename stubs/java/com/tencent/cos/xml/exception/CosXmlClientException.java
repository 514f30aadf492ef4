// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml.exception;

/** The upload failed on this side (file unreadable, network error). */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(Throwable cause) {
        super(cause);
    }
}
