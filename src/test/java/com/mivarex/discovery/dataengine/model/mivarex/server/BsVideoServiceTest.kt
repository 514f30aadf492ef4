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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.videoserver.VideoServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BsVideoServiceTest {

    private lateinit var serverUrl: String

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        // The video server stand-in on 127.0.0.1; it sets bs.video.server.url, which RequestHelper reads.
        serverUrl = VideoServer.startForApp()
    }

    /** The app's database (read by the signer) refuses the main thread. */
    private fun <T> Observable<T>.await(): T = subscribeOn(Schedulers.io()).blockingFirst()

    @Test
    fun homePageVideosComeFromTheServerNewestFirst() {
        val videos = BsVideoService.getInstance().getHomePageVideos(HomePageVideoDto.Request(page = 1, perPage = 3)).await().iflow

        assertEquals(listOf(104L, 103L, 102L), videos.map { it.iD })
        assertEquals("Sniper from the hill", videos[0].title)
        assertEquals("Koto", videos[0].user.nickname)
        assertEquals("${serverUrl}file/u3/hill.mp4", videos[0].videoKey)
    }

    @Test
    fun likeWithoutSignInIsMappedToNoLogin() {
        val error = runCatching {
            BsVideoService.getInstance().reportLikeState(ReportLikeStateDto.Request(101, 1)).await()
        }.exceptionOrNull()

        assertTrue(error is RespThrowable.SharkApiException)
        assertEquals(ShareState.NO_LOGIN, (error as RespThrowable.SharkApiException).state)
    }

    @Test
    fun aWrongSignatureIsRefused() {
        val signer = RequestHelper.getSigner(HomePageVideoDto.Request(page = 1, perPage = 1)).await()
        signer.headerMap["Sign"] = "0" + signer.headerMap["Sign"]!!.drop(1)
        val error = runCatching {
            RequestHelper.retrofit.create(IBsVideo::class.java).getHomePageVideos(signer.headerMap, signer.requestBody)
                .map(BsServerResponseMapper<HomePageVideoDto.Response>()).await()
        }.exceptionOrNull() as RespThrowable.SharkApiException

        assertEquals(ShareState.UNKNOWN_ERROR, error.state)
        assertEquals("signature mismatch", error.message)
    }
}
