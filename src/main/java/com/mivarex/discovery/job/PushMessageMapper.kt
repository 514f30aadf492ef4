/*
 * Routes push data for the app: it registers the device's push id with the backend, turns incoming
 * pass-through messages into notifications, records an impression for each one shown, and maps a
 * tapped push or banner item to a screen intent chosen by its keyType. A server message flows from
 * transferPassThroughMessage to showNotification to impressionDot. The notification's
 * PendingIntent targets PushNotificationBR with the message attached. redirectPushAndBanner uses
 * getTransIntent for HEADER items and re-enters the notification path for PUSH items. The only
 * shared state is the lazily opened "discovery" preferences, read to check the notification
 * switch.
 */
package com.mivarex.discovery.job

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.push.IPushMapper
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.PassThroughMessageDo
import com.mivarex.discovery.dataengine.protocol.bsserver.PushRegisterRequestDto
import com.mivarex.discovery.job.broadcast.PushNotificationBR
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity
import com.mivarex.discovery.view.activity.GamePageActivity
import com.mivarex.discovery.view.activity.H5Activity
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.view.activity.NewCompoundActivity
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.activity.TutorialDetailActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

import org.jetbrains.anko.attempt
import org.jetbrains.anko.intentFor

object PushMessageMapper : IPushMapper {
    /**
     * Opened on first access and only read here, for the user's notification setting.
     */
    private val sSp by lazy {
        SPUtils.getInstance("discovery")
    }

    /**
     * 注册push
     * @param context 上下文
     * @param regID push端注册id
     */
    override fun registerOnline(context: Context, regID: String) {
        LogUtils.d("[PushMsgReceiver] sDeviceId = ${JunkUtil.LAZY_IMEI}")
        // Bundles the push id with the app version name, device model and device id held by
        // JunkUtil.
        val requestDto = PushRegisterRequestDto(
            regID, JunkUtil.VERSION_NAME, JunkUtil.LAZY_MODEL,
            JunkUtil.LAZY_IMEI
        )
        val service = BsVideoService.getInstance()
        // The outcome is only logged, with no retry, and a failure never reaches the caller.
        service.registerPush(requestDto)
            .subscribe(object : SimpleObserver<Unit>(null, true) {
                override fun onPosted(value: Unit) {
                    LogUtils.d("regId:【$regID】")
                    LogUtils.i("regId register success")
                }

                override fun onError(fatal: RespThrowable) {
                    LogUtils.w("regId register failed:${fatal.message}")
                }
            })
    }

    /**
     * 服务端推送过来的透传信息
     * @param context 上下文
     * @param message 服务端推送过来的透传消息内容
     */
    override fun transferPassThroughMessage(context: Context, message: PassThroughMessageDo?) {
        message?.let {
            // 对版本更新的透传消息进行拦截，不做通知弹出，做自动检测升级
            if (it.type == 99) {
                // Type 99 starts an upgrade check, then the flow continues; the settings check and
                // showNotification still run, and showNotification drops type 99, so no
                // notification appears.
                ApkUpgradeVM().apply { checkVersionInfo("sharktime", context.packageName, true) }
            }
            // 判断是否需要发布通知
            if (!sSp.getBoolean(StringUtils.getString(R.string.app_profile_settings_notification_id), true)) {
                return
            }
            // 推送对应的透传信息数据到通知栏
            showNotification(context, it)
        }
    }

    private fun showNotification(context: Context, message: PassThroughMessageDo) {
        // 判断是否是 sharktime 版本更新的信息透传
        if (message.type == 99) {
            // 版本信息类型的推送信息不出现在通知栏中
            return
        }
        // 判断当前透传信息的类型是否不在设定转义类型范围内
        val typeValue = message.type
        // Only types 1 through 9 are shown; for example, type 0 or 10 is dropped silently and no
        // impression is recorded.
        if (typeValue !in 1..9) {
            return
        }
        // 发布一般的Push透传信息
        val intent = Intent(context, PushNotificationBR::class.java).apply {
            action = "push_notification_action"
            // The whole message is attached so the broadcast receiver has it when the notification
            // is tapped.
            putExtra("trans_flag_1", message)
        }
        // The Long timestamp is truncated to its low 32 bits as the request code; with
        // FLAG_UPDATE_CURRENT, two messages whose truncated values match share one PendingIntent,
        // and the later extras replace the earlier ones.
        val pendingIntent =
            PendingIntent.getBroadcast(context, message.timestamp.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The same truncated timestamp is the notification id, so a message with a matching id
        // replaces the notification already shown.
        NotifyHelper.buildSimple(
            message.timestamp.toInt(),
            R.drawable.ic_notification_small,
            message.title ?: "",
            message.subTitle,
            pendingIntent
        ).setLockScreenVisibility_2(NotificationCompat.VISIBILITY_SECRET)
            .setPriority(NotificationManager.IMPORTANCE_HIGH)
            .setAction(false, false, false)
            .setHeadup().setOnGoing_2(false)
            .show(NotificationManager.IMPORTANCE_HIGH, "Push Message")

        // 给这个 透传信息进行埋点操作
        impressionDot(message)
    }

    // 给这个 透传信息进行埋点操作
    private fun impressionDot(message: PassThroughMessageDo) {
        // contentId starts as the message id; keyTypes 2, 8 and 9 overwrite it with keyContent.
        val data = ContentImpression.BuriedData().apply {
            contentId = message.id
            serverTime = message.keyTimeStamp
        }
        // This branches on keyType, not on the type already filtered in showNotification; a
        // keyType outside 1 to 9 leaves provider and content type unset, but the impression is
        // still sent.
        when (message.keyType) {
            1 -> // 1 h5
                data.contentProvider = "h5"
            2 -> { // 2 play video
                data.contentProvider = "sharktime"
                data.contentType = "video"
                data.contentId = message.keyContent
            }
            3 -> // 3 user center
                data.contentProvider = "sharktime"
            4 -> // 4 main home page
                data.contentProvider = "sharktime"
            5 -> // 5 game page
                data.contentProvider = "tgl"
            6 -> // 6 deeplink
                data.contentProvider = "sharktime"
            7 -> // 7 compound page
                data.contentProvider = "sharktime"
            // Unlike the other branches, keyType 8 sets no contentProvider.
            8 -> { // 8 content video
                data.contentType = "video"
                data.contentId = message.keyContent
            }
            9 -> { // 9 tutorial
                data.contentProvider = "sharktime"
                data.contentType = "tutorial"
                data.contentId = message.keyContent
            }
        }
        GlobalDotRepo.pushNoImpressionDot(data)
    }

    /**
     * 推送点击，跳转的页面处理
     * @param context 上下文
     * @param data  被点击的透传数据[data]
     */
    override fun redirectPushAndBanner(context: Context, data: IPushMapper.IBPData?) {
        if (data == null) {
            return
        }
        when (data.bpType) {
            IPushMapper.BPType.HEADER -> {
                // HEADER items with a keyType outside 1 to 9 are ignored.
                if (data.keyType in 1..9) {
                    getTransIntent(context, data)?.let {
                        try {
                            // Any exception from launching, for example when no activity handles a
                            // deeplink, is caught and only logged.
                            context.startActivity(it)
                        } catch (e: Exception) {
                            LogUtils.i("jump activity fail " + e.message)
                        }
                    }
                }
            }
            IPushMapper.BPType.PUSH -> {
                if (data is PassThroughMessageDo) {
                    // PUSH items go through the same path as server messages, so the notification
                    // switch and the type filters apply to them too.
                    transferPassThroughMessage(context, data)
                }
            }
            else -> {}
        }
    }

    // 根据 keyType 构建跳转 Intent，构建出错时返回 null
    fun <T : IPushMapper.IBPData> getTransIntent(context: Context, message: T): Intent? {
        // attempt captures any exception thrown while building, so the method returns null. For
        // example, keyType 4 with keyContent "abc" throws in toInt and yields null, while a null
        // keyContent gives a null extra instead.
        return attempt {
            when (message.keyType) {
                1 -> context.intentFor<H5Activity>("trans_flag_1" to message.keyContent)
                // A null keyContent becomes 0, but non-numeric text throws in toLong, so no intent
                // is returned.
                2 -> OnlineVideoDetailActivity.getIntent(
                    message.keyContent?.toLong() ?: 0L,
                    false,
                    "push",
                    "push",
                    context
                )
                // UserCenterActivity gets its value inside a bundle under trans_flag_BUNDLE, not
                // as a top-level extra.
                3 -> context.intentFor<UserCenterActivity>().apply {
                    putExtra(
                        "trans_flag_BUNDLE", bundleOf(
                            "trans_flag_1" to message.keyContent
                        )
                    )
                }
                4 -> context.intentFor<MainHomeActivity>(
                    "trans_flag_1" to message.keyContent?.trim()?.toInt()
                )
                5 -> context.intentFor<GamePageActivity>(
                    "trans_flag_1" to message.keyContent?.trim()?.toLong(),
                    "trans_flag_2" to message.titleOrName,
                    "trans_flag_3" to message.keyTGLImg,
                    "trans_flag_4" to message.uri
                )
                // Only this branch sets FLAG_ACTIVITY_NEW_TASK; it opens message.uri with whatever
                // app handles it.
                6 -> Intent(Intent.ACTION_VIEW, Uri.parse(message.uri)).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                7 -> context.intentFor<NewCompoundActivity>(
                    "trans_flag_1" to message.keyContent?.trim()?.toLong()
                )
                // As with keyType 3, the id is wrapped in a bundle under trans_flag_BUNDLE.
                8 -> context.intentFor<ContentVideoActivity>().apply {
                    putExtra(
                        "trans_flag_BUNDLE", bundleOf(
                            "trans_flag_1" to message.keyContent?.trim()?.toLong()
                        )
                    )
                }
                // toLongOrNull turns bad or missing input into 0 instead of throwing, so keyType 9
                // still yields an intent.
                9 -> context.intentFor<TutorialDetailActivity>(
                    "trans_flag_1" to (message.keyContent?.toLongOrNull() ?: 0L)
                )
                else -> null
            }
        }.value
    }

}
