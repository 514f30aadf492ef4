package com.mivarex.discovery.dataengine.model.mivarex.server

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonResponseDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HomePageVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportLikeStateDto
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.videoserver.VideoServer

/**
 * Calls go the way BsVideoService sends them (RequestHelper's signer and Retrofit, IBsVideo,
 * BsServerResponseMapper) to the video server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BsVideoServiceTest {

    private lateinit var serverUrl: String

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Starts the stand-in and sets bs.video.server.url, which RequestHelper reads.
        serverUrl = VideoServer.startForApp()
    }

    /** Signs [dto], sends it to [endpoint] and maps the answer; off the main thread, as the signer reads the database. */
    private fun <R> call(dto: Any, sign: (HashMap<String, String>) -> Unit = {},
                         endpoint: IBsVideo.(HashMap<String, String>, RequestBody) -> Observable<CommonResponseDto<R>>): R =
        RequestHelper.getSigner(dto)
            .concatMap { RequestHelper.retrofit.create(IBsVideo::class.java).endpoint(it.headerMap.apply(sign), it.requestBody) }
            .map(BsServerResponseMapper())
            .subscribeOn(Schedulers.io())
            .blockingFirst()

    @Test
    fun homePageVideosComeFromTheServerNewestFirst() {
        val videos = call(HomePageVideoDto.Request(page = 1, perPage = 3)) { h, b -> getHomePageVideos(h, b) }.iflow

        assertEquals(listOf(104L, 103L, 102L), videos.map { it.iD })
        assertEquals("Sniper from the hill", videos[0].title)
        assertEquals("Koto", videos[0].user.nickname)
        assertEquals("${serverUrl}file/u3/hill.mp4", videos[0].videoKey)
    }

    @Test
    fun likeWithoutSignInIsMappedToNoLogin() {
        val error = runCatching {
            call(ReportLikeStateDto.Request(101, 1)) { h, b -> reportLikeState(h, b) }
        }.exceptionOrNull() as RespThrowable.SharkApiException

        assertEquals(ShareState.NO_LOGIN, error.state)
    }

    @Test
    fun aWrongSignatureIsRefused() {
        val error = runCatching {
            call(HomePageVideoDto.Request(page = 1, perPage = 1), { it["Sign"] = it["Sign"] + "0" }) { h, b -> getHomePageVideos(h, b) }
        }.exceptionOrNull() as RespThrowable.SharkApiException

        assertEquals(ShareState.UNKNOWN_ERROR, error.state)
        assertEquals("signature mismatch", error.message)
    }
}
