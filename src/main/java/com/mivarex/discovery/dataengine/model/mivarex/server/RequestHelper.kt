package com.mivarex.discovery.dataengine.model.mivarex.server

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.BuildConfig
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Retrofit and request signing for the video server.
 *
 * Every call carries Timestamp, Nonce, SharkID and SharkToken of the signed-in account (empty when
 * nobody is signed in) and Sign, the hex HMAC-SHA256 of "Timestamp\nNonce\nSharkID\nSharkToken"
 * keyed with [Configs.BS_CIPHER_APPID]. The body is not part of the signature: GetVideoRealUrlService
 * sends its own body with a signer's headers.
 */
object RequestHelper {

    /** The server base URL: the system property bs.video.server.url, else the build's URL. */
    val baseUrl: String
        get() = System.getProperty("bs.video.server.url") ?: BuildConfig.BS_VIDEO_SERVER_URL

    val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor(JsonLogger).setLevel(HttpLoggingInterceptor.Level.BODY))
                .build())
            .addConverterFactory(GsonConverterFactory.create(JunkUtil.getSGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /** Headers of one signed call; the body is the dto as JSON, encoded when first read. */
    class RequestSigner(val headerMap: HashMap<String, String>, private val dto: Any?) {
        val requestBody: RequestBody by lazy {
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JunkUtil.getSGson().toJson(dto))
        }
    }

    /** Signs at subscription, with the account stored then; on io, as Room refuses the main thread. */
    fun getSigner(dto: Any?): Observable<RequestSigner> = Observable.fromCallable {
        val acct = DiscoveryDB.getInstance().acctDao().queryLast()
        val sharkId = acct?.sharkId.orEmpty()
        val token = acct?.sharkToken.orEmpty()
        val timestamp = System.currentTimeMillis().toString()
        val nonce = UUID.randomUUID().toString()
        RequestSigner(hashMapOf(
            "Timestamp" to timestamp,
            "Nonce" to nonce,
            "SharkID" to sharkId,
            "SharkToken" to token,
            "Sign" to sign("$timestamp\n$nonce\n$sharkId\n$token")
        ), dto)
    }.subscribeOn(Schedulers.io())

    private fun sign(text: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(Configs.BS_CIPHER_APPID.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
