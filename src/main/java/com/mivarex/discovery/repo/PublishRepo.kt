/*
 * Holds a lazily created video service instance and declares no methods.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService

class PublishRepo {
    private val mBsServer by lazy { BsVideoService.getInstance() }
}
