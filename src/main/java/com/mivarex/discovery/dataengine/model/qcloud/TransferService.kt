/*
 * Uploads a local file to Tencent COS and reports the transfer as an RxJava stream. uploadFile
 * builds a new TransferManager whose credentials come from a pre-signed URL and creates the upload
 * task. On subscription, it wires the task's progress and result listeners to the emitter. Every
 * event re-sends the same mutable TransferCallbackDo, every error path goes through doFinal, and
 * any error cancels the task.
 */
package com.mivarex.discovery.dataengine.model.qcloud

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.protocol.qcloud.TransferCallbackDo
import com.mivarex.discovery.dataengine.protocol.qcloud.UploadDo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.qcloud.core.auth.SessionCredentialProvider
import com.tencent.qcloud.core.http.HttpRequest

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import org.jetbrains.anko.attempt

import java.io.File
import java.net.URL

object TransferService {
    fun uploadFile(uploadDo: UploadDo): Observable<TransferCallbackDo> {
        LogUtils.i()
        // A null pre-signed URL throws here, before any Observable is returned.
        val transferManager = getTransferManager(uploadDo.preSignedURL!!)

        // The arguments are the bucket, the object key, the local file path and no upload ID.
        val cosXmlUploadTask = transferManager.upload(
            "sharktime-YOUR_APP_ID", uploadDo.fileKey, uploadDo.filePath, null)

        // The name is the last path segment, so a path ending in "/clips/a.mp4" gives "a.mp4".
        val transferCallbackDo = TransferCallbackDo(cosXmlUploadTask,
            File(uploadDo.filePath).name)
        // Listeners are attached only when a subscriber arrives, and always to this one task.
        return Observable.create<TransferCallbackDo> { emitter ->
            cosXmlUploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
                override fun onProgress(complete: Long, target: Long) {
                    if (emitter.isDisposed) return
                    // The same object is changed and re-sent on each call, so a subscriber that
                    // keeps it also sees later values.
                    transferCallbackDo.complete = complete
                    transferCallbackDo.target = target
                    LogUtils.i("complete:$complete,target:$target")
                    // Progress beyond the target counts as a failed upload; complete 120 against
                    // target 100 ends the stream with UPLOAD_FAIL.
                    if (complete > target)
                        doFinal(emitter, true,
                            RespThrowable.SharkApiException(ShareState.UPLOAD_FAIL, "complete > target"))
                    else
                        emitter.onNext(transferCallbackDo)
                }
            })

            // Any failure while registering the result listener ends the stream with that error
            attempt {
                cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
                    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                        if (emitter.isDisposed) return
                        // Success is signalled as one more onNext with isCompleted set, not as
                        // onComplete.
                        transferCallbackDo.isCompleted = true
                        emitter.onNext(transferCallbackDo)
                    }

                    override fun onFail(
                        request: CosXmlRequest?, exception: CosXmlClientException?,
                        serviceException: CosXmlServiceException?) {
                        exception?.printStackTrace()
                        serviceException?.printStackTrace()

                        if (!emitter.isDisposed) {
                            // A client exception takes priority over a service exception; only the
                            // first non-null one is reported.
                            exception?.let { e ->
                                doFinal(emitter, true, RespThrowable.handleException(e))
                                return
                            }
                            serviceException?.let { e ->
                                doFinal(emitter, true, RespThrowable.handleException(e))
                                return
                            }
                            // With neither exception present, doFinal falls back to its generic
                            // UPLOAD_FAIL error.
                            doFinal(emitter, true)
                            return
                        }
                    }
                })
            }.error?.let {
                // attempt catches anything the block throws and exposes it as error instead of
                // letting it escape create.
                if (!emitter.isDisposed) {
                    doFinal(emitter, true, it)
                }
            }
        }.doOnError { cosXmlUploadTask.cancel() }
    }

    /**
     * Locks the TransferService object, so callbacks from different threads cannot terminate an
     * emitter at the same time; after a terminal event the emitter reports disposed and later
     * calls return early.
     */
    @Synchronized
    internal fun doFinal(
        emitter: ObservableEmitter<TransferCallbackDo>, isError: Boolean, error: Throwable? = null) {
        if (emitter.isDisposed) return
        if (isError) {
            // A missing error becomes UPLOAD_FAIL with message "UNKNOWN", so subscribers always
            // receive a non-null throwable.
            emitter.onError(error ?: RespThrowable.SharkApiException(ShareState.UPLOAD_FAIL, "UNKNOWN"))
            error?.printStackTrace()
        } else
            emitter.onComplete()
    }

    /**
     * A new service and manager are built for every upload; nothing is reused between calls.
     */
    private fun getTransferManager(preSignedURL: URL): TransferManager {
        val httpRequest = HttpRequest.Builder<String>().apply {
            url(preSignedURL)
            method("GET")
        }.build()
        // Temporary credentials are obtained by sending this GET request to the pre-signed URL.
        val credentialProvider = SessionCredentialProvider(httpRequest)

        val serviceConfiguration = CosXmlServiceConfig.Builder().apply {
            setRegion("ap-chengdu")
            setDebuggable(false)
        }.builder()

        val cosXmlSimpleService =
            CosXmlSimpleService(Utils.getApp(), serviceConfiguration, credentialProvider)

        val transferConfig = TransferConfig.Builder().build()

        return TransferManager(cosXmlSimpleService, transferConfig)
    }
}
