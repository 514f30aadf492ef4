/*
 * Relays download events that are broadcast inside the app to registered listeners on the main
 * thread. The receiver is registered as soon as the object is built. For each broadcast it reads
 * the task JSON and an action name, turns them into a numbered message and posts it to a
 * main-looper handler. The handler calls the matching notify method, and each notify method walks
 * the listener list. Removing a listener also goes through the handler, while adding happens at
 * once on the caller's thread.
 */
package com.mivarex.discovery.dataengine.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.mivarex.discovery.dataengine.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.attempt

class DownLoadCallBack<T> {
    companion object{
        const val DOWNLOAD_ACTION = "com.mivarex.discovery.helper.download.Download"

        private val LOCK_OBJ = Any()
        private val downloadCallback by lazy {
            DownLoadCallBack<DownloadTaskBean?>()
        }
        /**
         * Java callers see this getter as instance(), and getInstance() returns the same lazily
         * built object.
         */
        @get:JvmName("instance")
        val instance:DownLoadCallBack<DownloadTaskBean?>
            get() = synchronized(LOCK_OBJ){
                downloadCallback
            }
        fun getInstance() = instance
    }

    /**
     * Listeners are kept in registration order without duplicates, and events reach them in this
     * order.
     */
    private val listeners by lazy {
        arrayListOf<DownLoadListener<T>>()
    }

    /**
     * Stops broadcast delivery, so listeners stay registered but get nothing further. The platform
     * throws if the receiver is already unregistered.
     */
    fun clear(){
        Utils.getApp().unregisterReceiver(broadcastReceiver)
    }

    val broadcastReceiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != DOWNLOAD_ACTION) return
            intent.getIntExtra("taskType", 1)
            // The task JSON is always decoded as HttpDownloadTaskBean, whatever T is. An action
            // name not listed below is dropped.
            val httpDownloadTaskBean = GsonUtils.fromJson(intent.getStringExtra("task"), HttpDownloadTaskBean::class.java)
            // The message codes are 1 for success, 2 for pause, 3 for progress, 4 for fail and 5
            // for cancel. Code 6 is used for listener removal.
            when(intent.getStringExtra("action")){
                "notifyProgress" -> {
                    mHandler.sendMessage(mHandler.obtainMessage().apply {
                        this.what = 3
                        this.obj = httpDownloadTaskBean
                    })
                }
                "notifySuccess" -> {
                    mHandler.sendMessage(mHandler.obtainMessage().apply {
                        this.what = 1
                        this.obj = httpDownloadTaskBean
                    })
                }
                "notifyFail" -> {
                    mHandler.sendMessage(mHandler.obtainMessage().apply {
                        this.what = 4
                        this.obj = httpDownloadTaskBean
                        this.data = Bundle().apply {
                            // A missing error text becomes an empty string, so listeners never
                            // receive null here.
                            putString("fail_error",intent.getStringExtra("fail_error")?:"")
                        }
                    })
                }
                "notifyPause" -> {
                    mHandler.sendMessage(mHandler.obtainMessage().apply {
                        this.what = 2
                        this.obj = httpDownloadTaskBean
                        this.data = Bundle().apply {
                            // The pause type defaults to 1 when the broadcast carries none.
                            putInt("pause_type",intent.getIntExtra("pause_type",1))
                        }
                    })
                }
                "notifyCancel" -> {
                    mHandler.sendMessage(mHandler.obtainMessage().apply {
                        this.what = 5
                        this.obj = httpDownloadTaskBean
                    })
                }
            }
        }
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered as not exported, so broadcasts from other
            // apps are not delivered to it.
            Utils.getApp().registerReceiver(broadcastReceiver, IntentFilter(DOWNLOAD_ACTION), Context.RECEIVER_NOT_EXPORTED)
        } else {
            Utils.getApp().registerReceiver(broadcastReceiver, IntentFilter(DOWNLOAD_ACTION))
        }
    }

    /**
     * A listener that is already present by equals is skipped, and attempt swallows any exception
     * from the add.
     */
    fun registerListener(listener: DownLoadListener<T>) = attempt {
        var hasAdd = false
        for (downLoadListener in listeners) {
            if (downLoadListener == listener) {
                hasAdd = true
                break
            }
        }
        if (!hasAdd){
            listeners.add(listener)
        }
    }

    /**
     * Removal is queued on the main handler instead of done here, so it never interleaves with a
     * handler-driven notify loop. Messages posted earlier still reach this listener.
     */
    fun unregisterListener(listener: DownLoadListener<T>){
        mHandler.sendMessage(mHandler.obtainMessage().apply {
            this.obj = listener
            this.what = 6
        })
    }

    /**
     * This handler is bound to the main looper, so every listener callback that comes from a
     * broadcast runs on the main thread.
     */
    val mHandler = object :Handler(Looper.getMainLooper(),null) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                1 -> notifySuccess(msg.obj as T)
                // Pause alone accepts a null task, matching the nullable parameter of onPause.
                2 -> notifyPause(msg.data.getInt("pause_type",1),msg.obj as? T)
                3 -> notifyProgress(msg.obj as T)
                4 -> notifyFail(msg.data.getString("fail_error",""),msg.obj as T)
                5 -> notifyCancel(msg.obj as T)
                6 -> {
                    var hasRemove:Boolean = false
                    listeners.run {
                        val iterator = this.iterator()
                        while (iterator.hasNext()){
                            // Entries are compared by equals, and every matching entry is removed.
                            if (iterator.next() == msg.obj){
                                iterator.remove()
                                hasRemove = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each notify method runs inside attempt, so a listener that throws stops the rest of that
     * loop without crashing the caller.
     */
    fun notifyProgress(httpDownloadTaskBean: T) = attempt {
        listeners.forEach {
            it.onProgress(httpDownloadTaskBean)
        }
    }

    fun notifySuccess(httpDownloadTaskBean: T) = attempt {
        listeners.forEach {
            it.onSuccess(httpDownloadTaskBean)
        }
    }

    fun notifyFail(error:String,httpDownloadTaskBean: T) = attempt {
        listeners.forEach {
            it.onFail(error,httpDownloadTaskBean)
        }
    }

    fun notifyPause(pauseType:Int,httpDownloadTaskBean: T?) = attempt {
            listeners.forEach {
                it.onPause(pauseType,httpDownloadTaskBean)
            }
    }

    fun notifyCancel(httpDownloadTaskBean: T) = attempt {
        listeners.forEach {
            it.onCancel(httpDownloadTaskBean)
        }
    }
}
