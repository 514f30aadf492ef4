/*
 * Pairs a COS upload task with its file name, tracking completed against target amounts and a
 * finished flag.
 */
package com.mivarex.discovery.dataengine.protocol.qcloud

import com.tencent.cos.xml.transfer.COSXMLUploadTask

data class TransferCallbackDo(
        var task: COSXMLUploadTask,
        var fileName: String,
        var complete: Long = 0,
        var target: Long = 0,
        var isCompleted:Boolean = false
)
