package com.mivarex.discovery.dataengine.model.mivarex.upgrade

import com.mivarex.discovery.dataengine.model.mivarex.server.RequestHelper
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Asks the server which release of a channel ("sharktime" for the app, "i19t" for the AI lab) is
 * current. The call is signed like the video server's calls.
 */
class UpgradeService {

    private val mApi get() = RequestHelper.retrofit.create(IUpgrade::class.java)

    fun checkUpgrade(apiVersion: String, channel: String): Observable<BaseResponse> {
        return RequestHelper.getSigner(BaseResponse.Request(apiVersion, channel))
            .concatMap { mApi.checkUpgrade(it.headerMap, it.requestBody) }
    }

    interface IUpgrade {
        @POST("V1/Sharktime/App/CheckUpgrade")
        fun checkUpgrade(@HeaderMap headers: HashMap<String, String>, @Body body: RequestBody): Observable<BaseResponse>
    }
}
