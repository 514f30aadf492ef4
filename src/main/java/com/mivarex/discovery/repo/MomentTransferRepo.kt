/*
 * Runs the publish flow for a recorded moment: it reports the upload's start to the server,
 * uploads the cover and then the video through presigned URLs, reports the finish and records the
 * cloud state locally. reportBegin and syncShareInfo2DB copy the server's serverId and share
 * fields into both the moment row and the local video row under the same dbId. The map of progress
 * callbacks keyed by noId is the state shared between calls: registerProgress should come before
 * uploadProcess, and cleanCallback after it. Before uploading, generateVideo can add an ssj
 * sticker, a BGM track and a tail to the video, and getMusicUrl picks or downloads that music.
 * republish only updates the metadata of an already uploaded moment.
 */
package com.mivarex.discovery.repo

import android.content.Context
import android.graphics.BitmapFactory
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.qcloud.TransferService
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUpdateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadBeginDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadFinishDto
import com.mivarex.discovery.dataengine.protocol.bsserver.QcloudSignedUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicEntryListDto
import com.mivarex.discovery.dataengine.protocol.qcloud.ShareInfoDo
import com.mivarex.discovery.dataengine.protocol.qcloud.TransferCallbackDo
import com.mivarex.discovery.dataengine.protocol.qcloud.UploadDo
import com.mivarex.discovery.job.service.download.AudioDownLoadCallBack
import com.mivarex.discovery.job.service.download.AudioDownLoadManager
import com.mivarex.discovery.job.service.download.DownloadTaskBean
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.viewmodel.SSJPreviewVM
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoTailBean
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.sticker.StickerManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide singleton whose only constructor is private; the instance is built lazily from the
 * application context, so it never holds an Activity.
 */
class MomentTransferRepo private constructor(val context: Context) {
    private var mSimpleObserver: SimpleObserver<Unit>? = null

    companion object {
        private const val ENTRY_PAGE_SIZE = 20
        private val LOCK_OBJ = Object()

        private val sRepo by lazy { MomentTransferRepo(Utils.getApp()) }

        fun getInstance() = synchronized(LOCK_OBJ) { sRepo }
        /**
         * JvmName gives this property's getter the Java name instanceValue, because the default
         * getter name would clash with the getInstance() function above.
         */
        @get:JvmName("instanceValue") val instance get() = getInstance()
    }

    private val mBsServer by lazy { BsVideoService.getInstance() }

    private val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }
    /**
     * Progress listeners keyed by noId; a concurrent map, because callers register and remove
     * entries while the upload pipeline reads them on the main thread.
     */
    private val mProcessActions by lazy { ConcurrentHashMap<Int, (TransferCallbackDo) -> Unit>() }

    /**
     * 本地影片dao
     */
    private val mLocalVideoDao by lazy { DiscoveryDB.getInstance().localVideoDao() }

    /**
     * 在线影片dao
     */
    private val mOnlineVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }

    /**
     * 视频ssj相关
     */
    private val mVideoEditorManager by lazy { VideoEditorManager.getInstance() }

    /**
     * 背景音乐
     */
    private val mAudioDownLoadManager by lazy { AudioDownLoadManager.getInstance() }
    /**
     * Shared download listener hub; getMusicUrl adds a one-shot listener to it for each download
     * it starts.
     */
    private val mAudioDownLoadCallBack by lazy { AudioDownLoadCallBack.getInstance() }

    /**
     * Both arrays are read only when getMusicUrl has to pick a random track to download.
     */
    private val pubgMusicsUrls by lazy {
        StringUtils.getStringArray(R.array.pubg_musics)
    }
    private val kplMusicsUrls by lazy {
        StringUtils.getStringArray(R.array.kpl_musics)
    }

    /**
     * 获得所有话題
     */
    fun getTopicEntryList(localPageIndex: Int, isSmallPage: Boolean) =
        mBsServer.getTopicEntryList(
            TopicEntryListDto.Request(
                pageIndex = localPageIndex + 1, pageSize = if (isSmallPage) 10 else ENTRY_PAGE_SIZE
            )
        ).subscribeOn(Schedulers.io()).map { res ->
            res.topicList.map { childRes ->
                childRes.convert(TopicVo())
            }
        }

    /**
     * Replaces any action already stored for the same noId; uploadProcess calls it on the main
     * thread for each video progress event, and never for the cover.
     */
    fun registerProgress(noId: Int, processAction: (TransferCallbackDo) -> Unit) {
        mProcessActions[noId] = processAction
    }

    /**
     * 上传前上报，会转化成serverId等信息
     */
    fun reportBegin(shareEdit: ShareEditVo): Observable<ShareInfoDo> {
        // Checks run inside the stream, so a missing account or video reaches the subscriber as
        // onError with NO_LOGIN or PARAMS_FORMAT_ERROR, and the return stops onNext, so no network
        // call is made.
        return Observable.create<MomentUploadBeginDto.Request> {
            if (shareEdit.acctVo == null) {
                LogUtils.d("accountVo should not be null")
                it.onError(
                    RespThrowable.SharkApiException(
                        ShareState.NO_LOGIN, "accountVo should not be null"
                    )
                )
                return@create
            }
            if (shareEdit.videoDo == null) {
                LogUtils.d("videoDo should not be null")
                it.onError(
                    RespThrowable.SharkApiException(
                        ShareState.PARAMS_FORMAT_ERROR, "videoDo should not be null"
                    )
                )
                return@create
            }

            // The converted request falls back to a share title built from gameName and the
            // account nickname when no description was copied over.
            val request = shareEdit.convert(MomentUploadBeginDto.Request()).apply {
                if (description == null) {
                    description = context.getString(
                        R.string.app_share_edit_text_share_title, shareEdit.gameName, shareEdit.acctVo?.nickName
                    )
                }
            }
            // The single request emitted here is turned by concatMap into the begin-report call.
            it.onNext(request)
        }.concatMap { mBsServer.reportMomentBegin(it) }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // 同步分享信息到数据库
                syncShareInfo2DB(shareEdit.videoDo!!.dbId, it)
                // The DB write runs on the io scheduler, and the response is passed on unchanged
                // so the next map can build the share info.
                it
            }.map {
                // Null response strings reach ShareInfoDo as they are; only the DB copies get
                // empty-string defaults.
                ShareInfoDo(it.serverId, it.image, it.subTitle, it.title, it.shareUrl, it.isNeedUpload)
            }.observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 上传进行时
     */
    fun uploadProcess(noId: Int, shareEdit: ShareEditVo): Observable<Unit> {
        // Unlike reportBegin, these checks throw IllegalStateException right away at the call,
        // before any Observable exists.
        checkNotNull(shareEdit.acctVo) { "accountVo should not be null" }
        checkNotNull(shareEdit.videoDo) { "videoDo should not be null" }
        checkNotNull(shareEdit.videoDo?.videoPath) { "videoPath should not be null" }
        checkNotNull(shareEdit.videoDo?.coverPath) { "coverPath should not be null" }

        // Object keys are unionId plus "/" plus the file name, so unionId "u1" with video
        // "/cache/a.mp4" gives "u1/a.mp4"; the cover shares the same prefix.
        val videoFileKey = shareEdit.acctVo!!.unionId + "/" + File(shareEdit.videoDo!!.videoPath!!).name
        val coverFileKey = shareEdit.acctVo!!.unionId + "/" + File(shareEdit.videoDo!!.coverPath!!).name
        val videoUpload = UploadDo(videoFileKey, shareEdit.videoDo!!.videoPath!!, UploadDo.ContentType.VIDEO)
        val coverUpload = UploadDo(coverFileKey, shareEdit.videoDo!!.coverPath!!, UploadDo.ContentType.COVER)

        // Progress goes to the registered action on the main thread, then only the completed event
        // passes the filter, and the work moves back to io.
        val videoUploadObser =
            uploadFile(videoUpload)
                // 进度回调在主线程执行
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { tfDo ->
                    mProcessActions[noId]?.invoke(tfDo)
                }.filter { it.isCompleted }
                .observeOn(Schedulers.io())

        // The cover goes first and reports no progress; the video upload is subscribed only when
        // the cover's completed event arrives, then the finish report runs, then isCloud is set
        // true in both tables, and Unit is emitted on the main thread.
        return uploadFile(coverUpload).filter { it.isCompleted }.subscribeOn(Schedulers.io())
            .concatMap { videoUploadObser }.observeOn(Schedulers.io())
            .concatMap { reportFinish(shareEdit.videoDo!!.serverId, shareEdit.videoDo!!.videoSize) }
            .observeOn(Schedulers.io()).map {
                // 同步状态到数据库中
                syncCloudState2DB(shareEdit.videoDo!!.dbId, true)
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获得签名信息并上传文件
     */
    private fun uploadFile(uploadDo: UploadDo): Observable<TransferCallbackDo> {
        // The presigned URL is requested for this exact key and content type, so the upload target
        // matches the fileKey built by the caller.
        return mBsServer.getQcloudPreSignedUrl(
            QcloudSignedUrlDto.Request(
                key = uploadDo.fileKey, contentType = uploadDo.fileType.type
            )
        ).subscribeOn(Schedulers.io()).map {
            // The URL is stored on the same UploadDo instance, which TransferService then
            // receives.
            uploadDo.also { d -> d.preSignedURL = URL(it.presignedUrl) }
        }.observeOn(Schedulers.io()).concatMap {
            // Debounce passes an event only after 200 ms with no newer one, or when the source
            // completes, so fast progress updates are thinned out.
            TransferService.uploadFile(uploadDo).debounce(
                200, TimeUnit.MILLISECONDS
            )
        }
    }

    /**
     * 获得音乐路径
     */
    fun getMusicUrl(shareEdit: ShareEditVo, block: (String?) -> Unit) {
        // Any nonzero bgm value skips music and hands the block an empty string at once.
        if (shareEdit.bgm != 0) {
            block.invoke("")
            return
        }
        // With no musicPath, a track is downloaded and the block receives its localPath, or ""
        // when the task has none, through a listener that unregisters itself after its first
        // success.
        if (shareEdit.musicPath.isNullOrEmpty()) {
            val callBack = object : AudioDownLoadCallBack.AudioDownLoadListener {
                override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
                    block.invoke(downloadTaskBean?.localPath ?: "")
                    mAudioDownLoadCallBack.unregisterListener(this)
                }

            }
            mAudioDownLoadCallBack.registerListener(callBack)
            // The track list is chosen by videoDo.pkgName: one package maps to the pubg list, two
            // others map to the kpl list, and any other value, null included, maps to the pubg
            // list.
            val musicUrl = when (shareEdit.videoDo?.pkgName) {
                "com.tencent.tmgp.pubgmhd" -> {
                    pubgMusicsUrls
                }
                "com.tencent.tmgp.sgame", "com.tencent.tmgp.sgamece" -> {
                    kplMusicsUrls
                }
                else -> {
                    pubgMusicsUrls
                }
            }.let {
                // The index is the floor of random times size, so it stays in 0..size-1; for size
                // 5 and random 0.73, 3.65 gives index 3.
                val index = (Math.random() * it.size).toInt()
                it[index]
            }
            mAudioDownLoadManager.addDownloadTask(DownloadTaskBean(musicUrl))
            mAudioDownLoadManager.startDownload(Utils.getApp())
        } else {
            // An existing musicPath is passed through without downloading.
            block.invoke(shareEdit.musicPath)
        }
    }

    /**
     * 生成视频
     * 需要处理时，按配置添加SSJ贴纸、BGM和片尾后再生成上传用的视频
     */
    fun generateVideo(shareEdit: ShareEditVo, generateBlock: (Long) -> Unit) {
        // Starts as the source size and is replaced by the processed file's length once a
        // processed file is used.
        var videoSize = shareEdit.videoDo?.videoSize ?: 0L
        val fileMd5 = shareEdit.videoDo?.matchMd5
        val musicPath = shareEdit.musicPath

        // A null or empty matchMd5 means no processing, so the source file and its size are used
        // unchanged.
        if (fileMd5.isNullOrEmpty()) {
            //无需处理,使用源文件上传
            generateBlock.invoke(videoSize)
        } else {
            //删除处理完的原文件
            shareEdit.isDeleteFileOnFinish = true
            //get file name
            val videoFileName = FileUtils.getFileName(shareEdit.videoDo?.videoPath)
            // Target of the sticker-audio mixing step, under the source file name; it is used only
            // when a sticker was applied.
            val outVideoPath = File(Constants.PUBLISH_MUTE_MUSIC_CACHE_DIR, videoFileName).absolutePath
            // Reassigned further down to the saved file's path, and the save callback and the
            // coroutine read that new value.
            var videoInputPath = shareEdit.videoDo?.videoPath!!
            val videoEditorManager = VideoEditorManager.getInstance()

            // Set only when a sticker was parsed, and this decides whether the audio mixing step
            // runs after saving.
            var audioData: EditorAnimatePasterBean? = null

            videoEditorManager.run {
                // Progress 100 means the input is ready for editing, and -1 reports failure to the
                // caller as -1; other values are ignored.
                inputFile(videoInputPath) { _, progress ->
                    if (progress == 100) {
                        // Its duration sets the BGM end time, with 0 used when no info is
                        // returned.
                        val info = getTxVideoInfo(videoInputPath)
                        if (shareEdit.isNeedSSj) {
                            // All ssj actions are flattened from the view model's nested lists
                            // into one list to pick from.
                            val ssjVM = SSJPreviewVM(Utils.getApp())
                            val ssjList = arrayListOf<SSJPreviewVM.SSJActionVO>()
                            ssjVM.ssjRes.forEach { childRes ->
                                childRes.forEach { data ->
                                    ssjList.add(data)
                                }
                            }
                            // ssjList must not be empty, because random() throws on an empty list.
                            val data = ssjList.random()

                            val animatedPasterParamFromPath =
                                StickerManager().getAnimatedPasterParamFromPath(data.localPath)

                            // When the sticker's params can't be read, no sticker is applied and
                            // audioData stays null.
                            if (animatedPasterParamFromPath != null) {
                                val period = animatedPasterParamFromPath.period.toLong()

                                // The sticker directory path ends with "/" and the audio path
                                // appends the params' audio file name to that directory.
                                val dirPath =
                                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, animatedPasterParamFromPath.name).absolutePath + "/"
                                val audioPath =
                                    File(Constants.LOCAL_ANIMATE_PASTER_CACHE_DIR, animatedPasterParamFromPath.name).absolutePath + "/" + animatedPasterParamFromPath.audio

                                // Keeps audioPath so the coroutine after saving can mix the
                                // sticker's audio into the output.
                                audioData = EditorAnimatePasterBean(
                                    100L,
                                    period,
                                    100f,
                                    100f,
                                    500f,
                                    0f,
                                    0.5f,
                                    animatePasterPath = dirPath,
                                    audioPath = audioPath
                                )
                                setAnimateSticker(arrayListOf(audioData!!))
                            }
                        }

                        // BGM spans from 0 to the video duration.
                        if (!musicPath.isNullOrEmpty()) {
                            //需要处理BGM
                            setBGM(
                                EditorBGMSetBean(
                                    musicPath,
                                    0L,
                                    info?.duration ?: 0L
                                )
                            )
                        }
                        // inSampleSize 2 decodes the tail image at half width and half height.
                        if (shareEdit.isNeedTail) {
                            //添加片尾
                            val resources = Utils.getApp().resources
                            val options = BitmapFactory.Options()
                            options.inSampleSize = 2
                            val videoTailResource = BitmapFactory.decodeResource(
                                resources, R.raw.video_tail, options
                            )
                            setVideoTail(
                                EditorVideoTailBean(
                                    videoTailResource,
                                    1f,
                                    0f,
                                    0f,
                                    2
                                )
                            )
                        }
                        // The edited video is saved to the upload cache directory under the source
                        // file name.
                        videoInputPath =
                            File(Constants.UPLOAD_CACHE_VIDEO_CACHE_DIR, videoFileName).absolutePath
                        LogUtils.i("upload generate video start")
                        // saveVideo reports 100 on success and -1 on failure; no other value
                        // invokes generateBlock.
                        saveVideo(videoInputPath, generateVideoBlock = { result, msg ->
                            LogUtils.i("upload generate video call_back $result $msg")
                            if (result == 100) {
                                LogUtils.i("generate audio start")
                                // GlobalScope.launch uses Dispatchers.Default, so generateBlock is
                                // invoked from a background thread here, not the main thread.
                                GlobalScope.launch {
                                    val pasterBean = audioData
                                    if (pasterBean != null) {
                                        // If mixing fails, videoPath and videoSize keep their
                                        // source values, yet generateBlock is still called with
                                        // that size.
                                        if (generateCustomAudioToVideo(
                                                listOf(Pair(100L, pasterBean.audioPath!!)),
                                                videoInputPath,
                                                outVideoPath
                                            )
                                        ) {
                                            // On success the upload uses the mixed file, and its
                                            // length replaces the source size.
                                            videoSize = FileUtils.getFileLength(outVideoPath)
                                            shareEdit.videoDo?.videoPath = outVideoPath
                                        }
                                        generateBlock.invoke(videoSize)
                                    } else {
                                        // With no sticker audio, the saved edited file becomes the
                                        // upload source.
                                        videoSize = FileUtils.getFileLength(videoInputPath)
                                        shareEdit.videoDo?.videoPath = videoInputPath
                                        generateBlock.invoke(videoSize)
                                    }
                                }
                            } else if (result == -1) {
                                // -1 tells the caller that saving failed.
                                generateBlock.invoke(-1)
                            }
                        })
                    } else if (progress == -1) {
                        //生成failed
                        generateBlock.invoke(-1)
                    }
                }
            }
        }
    }

    /**
     * 视频上传成功后上报
     */
    private fun reportFinish(serverId: Long, videoSize: Long): Observable<Unit> {
        // The size sent is the one passed in, which uploadProcess reads from videoDo.videoSize.
        return mBsServer.reportMomentEnd(MomentUploadFinishDto.Request(serverId, videoSize))
    }

    /**
     * 信息重新编辑重新上传的时候
     */
    fun republish(shareEdit: ShareEditVo): Observable<Unit> {
        //无描述时使用默认分享标题
        val description = shareEdit.description ?: context.getString(
            R.string.app_share_edit_text_share_title, shareEdit.gameName, shareEdit.acctVo!!.nickName
        )

        // Topics are converted to the server's TopicInfo type in list order.
        val topicList = shareEdit.topicVoList.map { it.convert(CommonVideoDto.TopicInfo()) }
        // The update is keyed by serverId, so republish requires a videoDo that already has its
        // serverId.
        val req = MomentUpdateDto(
            shareEdit.videoDo!!.serverId, description, shareEdit.isOpenShare, topicList
        )

        // Only subscribeOn is set, so results arrive on an io thread and not on the main thread.
        return mBsServer.updateUploadVideoInfo(req).subscribeOn(Schedulers.io())
    }

    /**
     * 上报后需要转化成数据库中的内容
     */
    private fun syncShareInfo2DB(dbId: Long, response: MomentUploadBeginDto.Response) {
        // Server values overwrite the moment row, and null strings are stored as empty strings.
        mMomentDao.updateMomentByAction(dbId) {
            it.serverId = response.serverId
            it.title = response.title.orEmpty()
            it.subTitle = response.subTitle.orEmpty()
            it.url = response.shareUrl.orEmpty()
        }

        // 保存到local
        mLocalVideoDao.updateLocalVideoByAction(dbId) {
            // The local video row gets the same values under the same dbId, keeping both tables
            // consistent.
            it.serverId = response.serverId
            it.title = response.title.orEmpty()
            it.subTitle = response.subTitle.orEmpty()
            it.url = response.shareUrl.orEmpty()
        }
    }

    /**
     * 删除影片数据
     */
    suspend fun removeVideo(videoId: Long, tabName: String): Int {
        // The DAO call runs on Dispatchers.IO, and the suspend function returns the Int that the
        // DAO call returns.
        return withContext(Dispatchers.IO) {
            mOnlineVideoDao.removeByVideoIdAndTabName(
                videoId, tabName
            )
        }
    }

    /**
     * Both tables are updated in turn, the moment row first.
     */
    private fun syncCloudState2DB(dbId: Long, isCloud: Boolean) {
        mMomentDao.updateMomentByAction(dbId) {
            it.isCloud = isCloud
        }

        mLocalVideoDao.updateLocalVideoByAction(dbId) {
            it.isCloud = isCloud
        }
    }

    /**
     * 清理回调
     */
    fun cleanCallback(noId: Int) {
        // Once removed, later progress events for this noId reach no action, and the lambda is no
        // longer held by the map.
        mProcessActions.remove(noId)
    }

    fun clear() {
    }
}
