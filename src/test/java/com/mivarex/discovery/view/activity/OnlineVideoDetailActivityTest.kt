package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.databinding.CommentItem
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.view.fragment.VideoCommentFragment
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The online video detail, opened the way the feed opens it, with the video the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineVideoDetailActivityTest {

    @Before
    fun setUp() = AccountTestSupport.setUp()

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    private fun open(videoId: Long, showComment: Boolean = false): OnlineVideoDetailActivity {
        val intent = OnlineVideoDetailActivity.getIntent(videoId, showComment, "newsfeed", "newsfeed",
            RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(OnlineVideoDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheVideosAuthorFromTheServer() {
        val activity = open(104)
        val name = { activity.findViewById<TextView>(R.id.tv_username)?.text?.toString() }
        waitFor { !name().isNullOrEmpty() }

        // Video 104 is Koto's "Sniper from the hill" on the server.
        assertEquals("Koto", name())
    }

    @Test
    fun aDiscoveryLinkWithAVideoIdOpensThatVideosDetail() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("discovery://act/video_detail?video_id=104"))
        // The manifest's link declarations pick the screen, as the system does for a tapped link.
        val screen = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo?.name
        assertEquals(OnlineVideoDetailActivity::class.java.name, screen)

        val activity = Robolectric.buildActivity(OnlineVideoDetailActivity::class.java, link).setup().get()
        val name = { activity.findViewById<TextView>(R.id.tv_username)?.text?.toString() }
        waitFor { !name().isNullOrEmpty() }
        assertEquals("Koto", name())
    }

    @Test
    fun commentsListAndAPostedLikedAndDeletedCommentReachTheServer() {
        assertNull(AccountTestSupport.signIn(Robolectric.buildActivity(Activity::class.java).setup().get()))
        // The feed's comment button opens the detail with its comment panel (its view counts once the player starts).
        val plays = serverVideo(101).playNum
        val activity = open(101, showComment = true)
        val panel = { VideoCommentFragment.get()?.view }
        val list = { panel()?.findViewById<RecyclerView>(R.id.rv_container) }
        val shown = { (list()?.adapter as? MultiTypeAdapter)?.items.orEmpty().map { (it as VideoCommentVo).content } }
        /** Scrolls the list to the comment saying [text] and gives its row. */
        fun row(text: String): CommentItem {
            val rv = list()!!
            val at = shown().indexOf(text)
            rv.scrollToPosition(at)
            shadowOf(Looper.getMainLooper()).idle()
            val holder = rv.findViewHolderForAdapterPosition(at) as MultiDataBindBinder<*, *>.VH
            return holder.viewData as CommentItem
        }
        waitFor { "Clean play!" in shown() }
        assertEquals(listOf("How did you dodge that?", "Clean play!"), shown())
        // Mira wrote "Clean play!" under her own video: its row shows the author tag.
        assertEquals(activity.getString(R.string.app_comment_tag_author),
            row("Clean play!").btnTagAuthor.takeIf { it.visibility == View.VISIBLE }?.text.toString())
        assertEquals(listOf("$plays plays", "2 comments"), listOf(activity.findViewById<TextView>(R.id.tv_play_count_time).text.split("  ")[0],
            panel()!!.findViewById<TextView>(R.id.tv_comment_count).text.toString()))

        panel()!!.findViewById<EditText>(R.id.et_comment_input).setText("Nice angle")
        panel()!!.findViewById<View>(R.id.btn_submit).performClick()
        waitFor { "Nice angle" in shown() }
        assertTrue("Nice angle" in serverComments().map { it.content })

        row("Clean play!").llActionbarLikeAnim.performClick()
        waitFor { serverComments().first { it.content == "Clean play!" }.isPraised }
        assertTrue(serverComments().first { it.content == "Clean play!" }.isPraised)
        // Scrolled away (on a longer list its view is reused for another row) and back, the row shows the
        // like and the server's count, and a second tap takes the like back.
        list()!!.setItemViewCacheSize(0)
        row("Nice angle")
        assertEquals("${serverComments().first { it.content == "Clean play!" }.praiseNum}",
            row("Clean play!").tvActionbarLikeNum.text.toString())
        Thread.sleep(1000) // one tap per 200 ms (clickThrottleFirst)
        row("Clean play!").llActionbarLikeAnim.performClick()
        waitFor { !serverComments().first { it.content == "Clean play!" }.isPraised }
        assertFalse(serverComments().first { it.content == "Clean play!" }.isPraised)

        row("Nice angle").ivActionbarDelete.performClick()
        waitFor { ShadowDialog.getLatestDialog() is BaseAlertDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
        waitFor { "Nice angle" !in shown() }
        assertFalse("Nice angle" in shown())
        assertEquals(listOf("How did you dodge that?", "Clean play!"), serverComments().map { it.content })
    }

    @Test
    fun aVideoWithoutCommentsShowsTheEmptyCommentView() {
        // Video 103 has no comments on the server.
        open(103, showComment = true)
        val empty = { VideoCommentFragment.get()?.view?.findViewById<View>(R.id.dv_empty_default) }
        waitFor { empty()?.isShown == true }

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_comment_empty_list_text),
            empty()!!.findViewById<TextView>(R.id.tv_dv_title).text.toString())
    }

    @Test
    fun likeFollowAndCollectReachTheServer() {
        assertNull(AccountTestSupport.signIn(Robolectric.buildActivity(Activity::class.java).setup().get()))
        // Video 102 is Mira's "Last circle clutch".
        val activity = open(102)
        waitFor { activity.findViewById<TextView>(R.id.tv_username)?.text?.toString() == "Mira" }

        activity.findViewById<View>(R.id.ll_actionbar_like_anim).performClick()
        activity.findViewById<View>(R.id.qrb_follow).performClick()
        activity.findViewById<View>(R.id.ll_actionbar_more).performClick()
        waitFor { ShadowDialog.getLatestDialog() is ExtraMoreBoard }
        // The more board's first item is "collect".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item1).performClick()
        waitFor { serverVideo(102).run { isPraised && isCollected && user.followState == 1 } }
        serverVideo(102).run {
            assertTrue(isPraised)
            assertTrue(isCollected)
            assertEquals(1, user.followState)
        }

        // Once the button shows "followed", a second tap unfollows (other tests expect the seeded followings).
        waitFor { activity.findViewById<View>(R.id.qrb_follow).isSelected }
        Thread.sleep(1000) // one tap per 200 ms (clickThrottleFirst), reopened by a timer thread that is late under load
        activity.findViewById<View>(R.id.qrb_follow).performClick()
        waitFor { serverVideo(102).user.followState == 0 }
        assertEquals(0, serverVideo(102).user.followState)
    }

    /** The comments of video 101 as the server holds them, asked as the signed-in user. */
    private fun serverComments() = BsVideoService.getInstance()
        .getOnlineVideoComments(VideoCommentDto.Request(null, 50, 101))
        .subscribeOn(Schedulers.io()).blockingFirst().list
}
