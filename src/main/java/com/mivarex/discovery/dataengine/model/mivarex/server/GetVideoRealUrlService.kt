/*
 * Asks the server for a video's real playback key. It gets signing headers, builds a request from
 * the stored video ID and the origin JSON, and posts it asynchronously with OkHttp. The work runs
 * on the io scheduler, and the key is delivered to the callback on the main thread. Every failure,
 * whether unparsable origin data, a network error or an unreadable response, yields "" instead of
 * an error. The returned Disposable is the observer itself, so disposing it also cancels a pending
 * HTTP call.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonResponseDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RealUrlDto

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.jetbrains.anko.attempt

object GetVideoRealUrlService {
    /**
     * The DAO and client are created on the first getRealUrl call and reused afterwards.
     */
    private val mOnlineVideoDao by lazy {
        DiscoveryDB.getInstance().onlineVideoDao()
    }
    private val mClient by lazy {
        OkHttpClient.Builder().build()
    }

    fun getRealUrl(
        subId: String,
        originData: String,
        flowType: Int = 1,
        block: ((String) -> Unit)? = null
    ): Disposable {
        // This observer is both subscribed and returned; onPosted passes each emitted key to
        // block.
        val disposable =
            object : SimpleObserver<String>() {
                override fun onPosted(value: String) {
                    super.onPosted(value)
                    block?.invoke(value)
                }
            }
        // blockingLast waits on this io thread for the signer stream and uses the header map from
        // its final item.
        Observable.create<HashMap<String, String>> { emitter ->
            RequestHelper.getSigner(emitter).blockingLast()
                .headerMap.let { map ->
                    emitter.onNext(map)
                }
        }.concatMap { map ->
            Observable.create<String> { emitter ->
                val vId = mOnlineVideoDao.getVideoId(subId, flowType)
                // emits "" when the origin data can't be parsed, otherwise asks the server for the real url
                (originData.runCatching {
                    JunkUtil.getSGson().fromJson(this,
                        object : TypeToken<CommonVideoDto.VideoDto>() {}.type) as? CommonVideoDto.VideoDto
                }.getOrNull()?.also {
                    // Replaces the parsed iD with the ID looked up from the database by subId and
                    // flowType.
                    it.iD = vId
                } ?: emitter.onNext("")).takeIf { it != Unit }?.let {
                    val type: MediaType? =
                        MediaType.parse("application/json; charset=utf-8")
                    // The JSON body pairs the database ID with the parsed DTO, and attempt catches
                    // any exception Gson throws.
                    val body = RequestBody.create(
                        type, attempt {
                            JunkUtil.getSGson().toJson(
                                RealUrlDto.Request(
                                    vId,
                                    it as CommonVideoDto.VideoDto
                                )
                            )
                        }.value.toString()
                    )
                    // The signed headers go on the request, and the endpoint path is appended to
                    // RequestHelper.baseUrl.
                    val request =
                        Request.Builder()
                            .headers(Headers.of(map))
                            .url(RequestHelper.baseUrl + "/V5/Sharktime/App/GetUcVideoTrueUrl")
                            .post(body)
                            .build()

                    val httpCall = mClient.newCall(request)
                    // Set before enqueue so that disposing the observer cancels the in-flight
                    // call.
                    emitter.setCancellable { httpCall.cancel() }
                    httpCall.enqueue(
                        object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                e.printStackTrace()
                                // Emitting "" means the callback still runs on failure and
                                // receives an empty key.
                                emitter.onNext("")
                            }

                            override fun onResponse(call: Call, response: Response) {
                                // Each step is null-safe, covering the body read, the JSON parse,
                                // then data, video and videoKey, and any gap gives "". The
                                // response code field is not checked here.
                                val videoKey =
                                    (response.body()?.runCatching { string() }?.getOrNull()
                                        ?.runCatching {
                                            JunkUtil.getSGson().fromJson(this,
                                                object :
                                                    TypeToken<CommonResponseDto<RealUrlDto.Response>>() {}.type) as CommonResponseDto<RealUrlDto.Response>
                                        }
                                        ?.getOrNull())?.data?.video?.videoKey ?: ""
                                emitter.onNext(videoKey)
                            }
                        }

                    )
                }
            }

        }.subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            disposable
        )

        return disposable
    }
}
