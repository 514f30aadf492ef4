// Stand-in for the Tencent COS SDK (not served on this machine): only the members this app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.model.CosXmlRequest;

public class TransferManager {
    private final CosXmlSimpleService mService;

    public TransferManager(CosXmlSimpleService service, TransferConfig config) {
        mService = service;
    }

    /**
     * Starts uploading srcPath at once. The bytes go to the pre-signed URL of the service's
     * credential provider, which already names the bucket and key. uploadId (resuming) is not used.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath, srcPath));
        task.start(mService.getClient(), mService.getCredentialProvider().getRequest().url());
        return task;
    }
}
