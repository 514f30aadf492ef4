/*
 * Keeps one shared list of download listeners and fans download events out to them. Registering
 * skips a listener already in the list. Unregistering removes every equal entry. Success and
 * failure notices walk a copy of the list, while progress notices walk the list itself.
 */
package com.mivarex.discovery.job.service.download

class AudioDownLoadCallBack {
    private val listeners by lazy { ArrayList<AudioDownLoadListener>() }

    interface AudioDownLoadListener {
        /**
         * Progress and failure handlers default to doing nothing, so a listener only has to
         * implement onSuccess.
         */
        fun onProgress(downloadTaskBean: DownloadTaskBean?) {}
        fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {}
        fun onSuccess(downloadTaskBean: DownloadTaskBean?)
    }

    fun registerListener(listener: AudioDownLoadListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun unregisterListener(listener: AudioDownLoadListener) {
        // Walks the whole list rather than stopping at the first match, so duplicates added by
        // other means are also removed.
        val mutableIterator = listeners.iterator()
        var isRemove = false
        while (mutableIterator.hasNext()) {
            val next = mutableIterator.next()
            if (next == listener) {
                mutableIterator.remove()
                if (!isRemove) isRemove = true
            }
        }
    }

    fun notifyProgress(downloadTaskBean: DownloadTaskBean?) {
        val mutableIterator = listeners.iterator()
        while (mutableIterator.hasNext()) {
            val next = mutableIterator.next()
            next.onProgress(downloadTaskBean)

        }
    }

    fun notifySuccess(downloadTaskBean: DownloadTaskBean?) {
        // The copy lets a listener unregister itself from inside onSuccess without disturbing this
        // loop.
        val mutableIterator = ArrayList(listeners).iterator()
        while (mutableIterator.hasNext()) {
            val next = mutableIterator.next()
            next.onSuccess(downloadTaskBean)
        }
    }

    fun notifyFail(error: String,downloadTaskBean: DownloadTaskBean?) {
        val mutableIterator = ArrayList(listeners).iterator()
        while (mutableIterator.hasNext()) {
            val next = mutableIterator.next()
            next.onFail(error,downloadTaskBean)
        }
    }

    companion object {
        private val LOCK_OBJ = Any()
        private val downloadCallback by lazy { AudioDownLoadCallBack() }
        /**
         * The instance is created lazily on the first call and shared by all callers.
         */
        fun getInstance(): AudioDownLoadCallBack {
            synchronized(LOCK_OBJ) {
                return downloadCallback
            }
        }
    }
}
