/*
 * A Retrofit streaming GET to an absolute URL that sends a RANGE header value, so part of a file
 * can be requested.
 */
package com.mivarex.discovery.dataengine.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileDownloadService {

    @Streaming
    @GET
    fun download(@Header("RANGE") range: String, @Url fileUrl: String): Observable<ResponseBody>
}
