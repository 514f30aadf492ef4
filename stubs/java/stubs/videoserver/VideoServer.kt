// Stand-in for the app's video server (not served on this machine): a small HTTP server on 127.0.0.1
// that keeps users, videos, comments, likes, follows, collections, uploads, topics, tutorials and music
// in memory (seeded from seed.json) and answers the IBsVideo endpoints from that state.
package stubs.videoserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivarex.deviceinfosdk.EncryptUtils
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

class VideoServer(port: Int = 0) : AutoCloseable {

    /** A failed request: answered as the error envelope {Code, Message}. */
    class Fail(val code: Int, msg: String) : Exception(msg)

    /** A relation (like, collection, follow): its own id (the paging cursor), who made it and on what. */
    data class Rel(val id: Long, val who: String, val what: String)

    private val gson = Gson()
    private val seed = JsonParser.parseString(
        VideoServer::class.java.getResource("seed.json")!!.readText()).asJsonObject
    private val signKey = seed.s("SignKey")
    private val cipherId = seed.s("CipherAppId")
    private val ids = AtomicLong(1000)

    private val users = seed.objs("Users").associateByTo(LinkedHashMap()) { it.s("SharkID") }
    private val videos = seed.objs("Videos").associateByTo(LinkedHashMap()) { it.l("ID") }
    private val comments = seed.objs("Comments").associateByTo(LinkedHashMap()) { it.l("CommentID") }
    private val topics = seed.objs("Topics").associateBy { it.l("ID") }
    private val tutorials = seed.objs("Tutorials").associateBy { it.l("ID") }
    private val songs = seed.objs("Songs")
    private val games = seed.objs("Games")
    private val follows = seed.objs("Follows").mapTo(ArrayList()) { Rel(ids.incrementAndGet(), it.s("From"), it.s("To")) }
    private val likes = ArrayList<Rel>()
    private val collections = ArrayList<Rel>()
    private val commentLikes = HashSet<Pair<String, Long>>()
    private val tokens = HashMap<String, String>()
    private val files = HashMap<String, ByteArray>()
    private val watched = HashMap<Long, Long>()
    private val apm = ArrayList<JsonObject>()
    private val reports = ArrayList<JsonObject>()
    private val events = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    private val pushes = HashMap<String, JsonObject>()

    /** The client events (ClientEventUpload) received so far, oldest first. */
    val clientEvents: List<JsonObject> get() = events

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val url = "http://127.0.0.1:${server.address.port}/"

    /** What one POST endpoint does with the request body and the signed-in user (null when anonymous). */
    private class Call(val req: JsonObject, val me: JsonObject?) {
        val my get() = me?.s("SharkID")
        fun need() = me ?: throw Fail(401, "sign in first")
    }

    private val routes = HashMap<String, (Call) -> Any?>()
    private fun on(path: String, handler: (Call) -> Any?) { routes[path] = handler }

    init {
        on("V6/Sharktime/App/GetHomePageVideos") { c ->
            obj("Uciflow" to pageOf(public().sortedByDescending { it.l("ID") }, c.req).map { video(it, c.my) })
        }
        on("sharktime/app/recommend") { c ->
            obj("Recommend" to pageOf(public().sortedByDescending { it.l("PlayNum") }, c.req).map { video(it, c.my) })
        }
        // The entries of one place: sourceId 1 the discovery banner, 2 its grid; any other place has none yet (version 1).
        on("V5/Sharktime/App/GetBanner") { c ->
            val (version, list) = when (c.req.l("sourceId")) {
                1L -> seed.l("BannerVersion") to seed.objs("Banners")
                2L -> seed.l("GridVersion") to seed.objs("Grids")
                else -> 1L to emptyList()
            }
            obj("Version" to version, "Banners" to list.map { it.deepCopy().apply { addProperty("Img", fileUrl(it.s("Img"))) } })
        }
        on("V3/Sharktime/App/GetVideoDetail") { c -> obj("Video" to video(videoOf(c.req.l("ID")), c.my)) }
        on("V5/Sharktime/App/GetUcVideoTrueUrl") { c -> obj("Video" to video(videoOf(c.req.l("VideoID")), c.my)) }
        on("V3/Sharktime/App/VideoStatus") { c ->
            val v = videoOf(c.req.l("VideoID"))
            obj("ID" to v.l("ID"), "IsOpenShare" to v.b("IsOpenShare"), "Status" to v.l("Status"))
        }
        on("V1/Sharktime/App/FetchChannel") { c ->
            val ch = seed.getAsJsonObject("Channels")
            obj("Version" to ch.l("Version"), "Channel" to ch.objs("List").map {
                obj("ID" to it.l("ID"), "Name" to it.s("Name"), "ChannelId" to it.s("ChannelId"), "IsNew" to (it.l("Since") > c.req.l("Version")))
            })
        }
        on("V4/Sharktime/App/GetShows") { c ->
            val ch = c.req.l("Channel")
            val list = when (c.req.l("Type")) {
                1L -> c.need().let { me -> public().filter { v -> follows.any { it.who == me.s("SharkID") && it.what == v.s("SharkID") } } }
                2L -> public().filter { it.b("Top") && (ch <= 0 || it.l("Channel") == ch) }
                else -> public().filter { ch <= 0 || it.l("Channel") == ch }
            }
            val page = cursorPage(list, { it.l("ID") }, c.req.l("ID"), c.req.l("Size"), c.req.l("QueryDirection") == 1L)
            obj("NextRecommend" to (page.lastOrNull()?.s("ID") ?: c.req.s("NextRecommend")), "List" to page.map { video(it, c.my) })
        }
        on("V6/Sharktime/App/GetSingleGameVideos") { c ->
            val pkg = games.firstOrNull { it.l("ID") == c.req.l("GameId") }?.s("PkgName")
            obj("Tgliflow" to pageOf(public().filter { it.s("Package") == pkg }.sortedByDescending { it.l("ID") }, c.req, firstPage = 0).map { video(it, c.my) })
        }
        on("V1/Sharktime/App/GameDownloadInfo") { c ->
            val pkg = videoOf(c.req.l("ID")).s("Package")
            games.firstOrNull { it.s("PkgName") == pkg } ?: throw Fail(1, "no game for $pkg")
        }
        on("V6/Sharktime/App/GetRecordWhiteList") { c ->
            val since = c.req.l("version")
            val list = seed.objs("RecordWhiteList")
            obj("Version" to list.maxOf { maxOf(it.l("Added"), it.l("Removed")) },
                "Increment" to list.filter { it.l("Added") > since && it.l("Removed") == 0L }.map { it.s("Package") },
                "Decrease" to list.filter { it.l("Removed") > since }.map { it.s("Package") })
        }
        on("V3/Sharktime/App/OpenVideoReport") { c ->
            val v = videoOf(c.req.l("ID")).apply { addProperty("PlayNum", l("PlayNum") + 1) }
            obj("ID" to v.l("ID"), "PlayNum" to v.l("PlayNum"))
        }
        on("V6/Sharktime/App/WatchVideo") { c ->
            val id = c.req.s("VideoID").toLongOrNull() ?: throw Fail(400, "bad VideoID")
            videoOf(id)
            watched[id] = (watched[id] ?: 0) + c.req.l("WatchTime")
        }
        on("V3/Sharktime/App/Praise") { c ->
            val id = videoOf(c.req.l("VideoID")).l("ID")
            val rel = toggle(likes, c.need().s("SharkID"), "$id", c.req.l("Action") == 1L)
            obj("VideoID" to id, "PraiseID" to (rel?.id ?: -1), "PraiseNum" to likes.count { it.what == "$id" }, "IsPraised" to (rel != null))
        }
        on("V5/Sharktime/App/SetCollection") { c ->
            val id = videoOf(c.req.l("VideoID")).l("ID")
            val rel = toggle(collections, c.need().s("SharkID"), "$id", c.req.l("Type") == 1L)
            obj("VideoID" to id, "CollectID" to (rel?.id ?: -1), "CollectNum" to collections.count { it.what == "$id" }, "IsCollected" to (rel != null))
        }
        on("V3/Sharktime/App/Follow") { c ->
            val other = userOf(c.req.s("Following")).s("SharkID")
            if (other == c.need().s("SharkID")) throw Fail(1, "cannot follow yourself")
            val rel = toggle(follows, c.my!!, other, c.req.l("Action") == 1L)
            obj("Following" to other, "FollowState" to (if (rel != null) 1 else 0))
        }
        on("V3/Sharktime/App/Followings") { c ->
            val sid = userOf(c.req.s("SharkID")).s("SharkID")
            obj("List" to cursorPage(follows.filter { it.who == sid }, { it.id }, c.req.l("ID"), c.req.l("Size"), false)
                .map { user(users[it.what]!!, c.my).apply { addProperty("ID", it.id) } })
        }
        on("V3/Sharktime/App/Followers") { c ->
            val sid = userOf(c.req.s("SharkID")).s("SharkID")
            obj("List" to cursorPage(follows.filter { it.what == sid }, { it.id }, c.req.l("ID"), c.req.l("Size"), false)
                .map { user(users[it.who]!!, c.my).apply { addProperty("ID", it.id) } })
        }
        on("V3/Sharktime/GetShares") { c ->
            val u = userOf(c.req.s("SharkID"))
            val own = videos.values.filter { it.s("SharkID") == u.s("SharkID") && (it.l("Status") == 1L) && (it.b("IsOpenShare") || u === c.me) }
            obj("TotalSize" to own.size, "User" to user(u, c.my),
                "List" to cursorPage(own, { it.l("ID") }, c.req.l("ID"), c.req.l("Size"), c.req.l("QueryDirection") == 1L).map { video(it, c.my) })
        }
        on("V3/Sharktime/App/GetPraiseVideos") { c ->
            val u = userOf(c.req.s("SharkID"))
            val mine = likes.filter { it.who == u.s("SharkID") && videos[it.what.toLong()] != null }
            val page = cursorPage(mine, { it.id }, c.req.l("PraiseID"), c.req.l("Size"), c.req.l("QueryDirection") == 1L)
            obj("TotalSize" to mine.size, "NewSize" to page.size, "User" to user(u, c.my),
                "List" to page.map { obj("PraiseID" to it.id, "Video" to video(videos[it.what.toLong()]!!, c.my)) })
        }
        on("V5/Sharktime/App/GetCollection") { c ->
            val mine = collections.filter { it.who == c.need().s("SharkID") && videos[it.what.toLong()] != null }
            val page = cursorPage(mine, { it.id }, c.req.l("CollectionID"), c.req.l("Size"), c.req.l("QueryDirection") == 1L)
            obj("TotalSize" to mine.size, "NewSize" to page.size,
                "List" to page.map { obj("CollectionID" to it.id, "Video" to video(videos[it.what.toLong()]!!, c.my)) })
        }
        on("V3/Sharktime/App/GetComments") { c ->
            val all = comments.values.filter { it.l("VideoID") == c.req.l("VideoID") }
            val page = cursorPage(all, { it.l("CommentID") }, c.req.s("NextKey").toLongOrNull() ?: -1, c.req.l("Size"), false)
            val more = page.isNotEmpty() && all.any { it.l("CommentID") < page.last().l("CommentID") }
            obj("List" to page.map { comment(it, c.my) }, "NextKey" to (if (more) page.last().s("CommentID") else ""), "TotalSize" to all.size)
        }
        on("V6/Sharktime/App/Comment") { c ->
            val v = videoOf(c.req.l("VideoID"))
            val text = EncryptUtils.getBsDecryptString(c.req.s("Content"), cipherId)
            if (text.isNullOrBlank()) throw Fail(400, "empty comment")
            val id = ids.incrementAndGet()
            comments[id] = obj("CommentID" to id, "VideoID" to v.l("ID"), "SharkID" to c.need().s("SharkID"), "Content" to text,
                "TimeAxis" to c.req.l("TimeAxis"), "CreatedAt" to now())
            comment(comments[id]!!, c.my)
        }
        on("V3/Sharktime/App/DeleteComment") { c ->
            val cm = comments[c.req.l("CommentID")] ?: throw Fail(1, "no such comment")
            if (cm.s("SharkID") != c.need().s("SharkID") && videos[cm.l("VideoID")]?.s("SharkID") != c.my) throw Fail(1, "not your comment")
            comments.remove(cm.l("CommentID"))
            Unit
        }
        on("V3/Sharktime/App/CommentPraise") { c ->
            val id = (comments[c.req.l("CommentID")] ?: throw Fail(1, "no such comment")).l("CommentID")
            val key = c.need().s("SharkID") to id
            if (c.req.l("Action") == 1L) commentLikes.add(key) else commentLikes.remove(key)
            obj("CommentID" to id, "PraiseNum" to commentLikes.count { it.second == id }, "IsPraised" to (key in commentLikes))
        }
        on("V3/Sharktime/App/GetBarrage") { c ->
            obj("List" to comments.values.filter { it.l("VideoID") == c.req.l("VideoID") }.sortedBy { it.l("TimeAxis") }.map {
                obj("CommentID" to it.l("CommentID"), "Content" to it.s("Content"), "IsMyself" to (it.s("SharkID") == c.my), "TimeAxis" to it.l("TimeAxis"))
            })
        }
        on("V3/Sharktime/App/UserReport") { c -> reports.add(c.req.deepCopy().apply { addProperty("From", c.my) }) }
        on("V6/Sharktime/App/ClientEventUpload") { c -> events.add(c.req) }
        on("V6/Sharktime/App/PushReg") { c ->
            if (c.req.s("RegID").isEmpty()) throw Fail(400, "RegID missing")
            pushes[c.req.s("DeviceID")] = c.req.deepCopy().apply { addProperty("SharkID", c.my) }
        }
        on("V1/Sharktime/Operation/Add") { c ->
            val me = c.need().s("SharkID")
            c.req.objs("Data").map { it.deepCopy().apply { addProperty("ID", "${ids.incrementAndGet()}"); addProperty("SharkID", me) } }
                .also { apm.addAll(it) }
        }
        on("V1/Sharktime/Operation/Get") { c -> apm.filter { it.s("SharkID") == c.req.s("SharkId") } }
        on("V6/Sharktime/App/FetchModule") {
            obj("Version" to seed.l("TutorialVersion"), "Module" to seed.objs("Modules").map { m ->
                val list = tutorials.values.filter { it.l("ModuleID") == m.l("ID") }
                m.deepCopy().apply {
                    addProperty("Num", list.size)
                    add("Tutorial", gson.toJsonTree(list.take(m.l("Show").toInt()).map { obj("ID" to it.l("ID"), "Name" to it.s("Name"), "CoverKey" to it.s("CoverKey")) }))
                }
            })
        }
        on("V6/Sharktime/App/FetchTutorial") { c ->
            tutorials.values.filter { it.l("ModuleID") == c.req.l("ID") }.drop(c.req.l("LocalSize").toInt()).take(c.req.l("PageSize").toInt())
                .map { obj("ID" to it.l("ID"), "Name" to it.s("Name"), "CoverKey" to it.s("CoverKey")) }
        }
        on("V6/Sharktime/App/GetSingleTutorial") { c -> tutorials[c.req.l("ID")] ?: throw Fail(1, "no such tutorial") }
        on("V1/Sharktime/App/FetchTopic") { c ->
            val name = c.req.s("Name")
            val list = topics.values.filter { name.isEmpty() || it.s("Name").contains(name, true) }
            val size = c.req.l("PageSize").toInt().coerceAtLeast(1)
            obj("Topic" to list.drop((c.req.l("Page").toInt() - 1).coerceAtLeast(0) * size).take(size).map { topic(it) })
        }
        on("V1/Sharktime/App/TopicInfo") { c -> obj("Topic" to topic(topics[c.req.l("ID")] ?: throw Fail(1, "no such topic"))) }
        on("V1/Sharktime/App/TopicVideos") { c ->
            val list = public().filter { v -> v.arr("TopicIDs").any { it.asLong == c.req.l("TopicID") } }
            obj("TotalSize" to list.size, "List" to cursorPage(list, { it.l("ID") }, c.req.l("ID"), c.req.l("Size"), c.req.l("QueryDirection") == 1L)
                .map { obj("TopicVideoID" to it.l("ID"), "Video" to video(it, c.my)) })
        }
        on("V6/Sharktime/App/FetchSongType") { obj("Version" to seed.l("SongVersion"), "SongType" to seed["SongTypes"]) }
        on("V6/Sharktime/App/FetchSongLibrary") { c ->
            obj("SortType" to 0, "SongLibrary" to pageOf(songs.filter { it.l("TypeID") == c.req.l("ID") }, c.req, "PageSize").map {
                it.deepCopy().apply { addProperty("Url", fileUrl(it.s("Key"))); addProperty("Size", files[it.s("Key")]!!.size) }
            })
        }
        on("V5/Sharktime/App/Login") { c -> login(c.req, "bs") }
        on("V6/Sharktime/App/Login") { c -> login(c.req, "mi") }
        on("sharktime/app/binding_relation") { c ->
            val u = users.values.firstOrNull { u -> u.arr("Accounts").any { it.asString == "bs:" + c.req.s("Code") } }
            obj("Status" to (if (u?.arr("Accounts")?.any { it.asString.startsWith("mi:") } == true) 1 else 0))
        }
        on("V6/Sharktime/App/GetProfile") { c ->
            val u = userOf(c.req.s("SharkID"))
            val sid = u.s("SharkID")
            user(u, c.my).apply {
                addProperty("Nickname", EncryptUtils.getBsEncryptString(u.s("Nickname"), cipherId))
                addProperty("CreatedAt", u.s("CreatedAt"))
                addProperty("UnionId", u.s("UnionId"))
                addProperty("UserID", "${u.l("ID")}")
                addProperty("BackgroundImg", u.s("BackgroundImg").takeIf { it.isNotEmpty() }?.let { fileUrl(it) })
                addProperty("PraiseVideoCount", likes.count { it.who == sid })
                addProperty("CollectVideoCount", collections.count { it.who == sid })
                addProperty("ShareVideoCount", videos.values.count { it.s("SharkID") == sid && it.l("Status") == 1L })
            }
        }
        on("V1/Sharktime/User/UpdateBackgroundImg") { c -> c.need().addProperty("BackgroundImg", c.req.s("BackgroundImg")) }
        on("V3/Sharktime/GetSpace") { c ->
            val u = users.values.firstOrNull { it.s("UnionId") == c.req.s("UnionID") } ?: throw Fail(1, "no such user")
            obj("UseSpace" to files.filterKeys { it.startsWith(u.s("UnionId") + "/") }.values.sumOf { it.size.toLong() }, "QuotaSpace" to seed.l("Quota"))
        }
        on("V3/Sharktime/GetPresigned") { c ->
            c.need()
            val key = c.req.s("Key").ifEmpty { throw Fail(400, "Key missing") }
            val expires = System.currentTimeMillis() / 1000 + 3600
            obj("PresignedUrl" to "${url}upload/$key?expires=$expires&sign=${hmac("PUT\n$key\n$expires")}")
        }
        on("V6/Sharktime/StartUpload") { c ->
            val me = c.need().s("SharkID")
            val r = c.req
            val same = videos.values.firstOrNull { it.s("SharkID") == me && (it.l("ID") == r.l("ID") || r.s("VideoMd5").isNotEmpty() && it.s("VideoMd5") == r.s("VideoMd5")) }
            val v = same ?: obj("ID" to ids.incrementAndGet(), "SharkID" to me, "Status" to 2, "CreatedAt" to now()).also { videos[it.l("ID")] = it }
            val stored = v.l("Status") == 1L && files[v.s("VideoKey")] != null
            if (!stored) listOf("VideoKey", "CoverKey", "Model", "GameDesc", "Package", "MatchMd5", "VideoMd5").forEach { v.addProperty(it, r.s(it)) }
            v.addProperty("Description", EncryptUtils.getBsDecryptString(r.s("Description"), cipherId).orEmpty())
            v.addProperty("Title", v.s("Description"))
            listOf("Size", "TimeLength", "VideoTime", "VideoType").forEach { v.addProperty(it, r.l(it)) }
            v.addProperty("BGM", r.l("Bgm"))
            v.addProperty("IsOpenShare", r.b("IsOpenShare"))
            v.add("TopicIDs", gson.toJsonTree(r.objs("Topic").map { it.l("ID") }.filter { it in topics }))
            obj("ID" to v.l("ID"), "Image" to fileUrl(v.s("CoverKey")), "Title" to v.s("Title"), "SubTitle" to v.s("GameDesc"),
                "Url" to fileUrl(v.s("VideoKey")), "IsNeedUpload" to !stored)
        }
        on("V3/Sharktime/EndUpload") { c ->
            val v = ownVideo(c)
            val bytes = files[v.s("VideoKey")] ?: throw Fail(4, "video file not uploaded")
            if (c.req.l("Size") > 0 && c.req.l("Size") != bytes.size.toLong()) throw Fail(4, "size ${bytes.size} != ${c.req.l("Size")}")
            v.addProperty("Size", bytes.size)
            v.addProperty("Status", 1)
        }
        on("V6/Sharktime/ModifyDescAndOpen") { c ->
            val v = ownVideo(c)
            v.addProperty("Description", c.req.s("Description"))
            v.addProperty("IsOpenShare", c.req.b("IsOpenShare"))
            v.add("TopicIDs", gson.toJsonTree(c.req.objs("Topic").map { it.l("ID") }.filter { it in topics }))
        }
        on("V3/Sharktime/DeleteVideo") { c ->
            val v = ownVideo(c)
            videos.remove(v.l("ID"))
            comments.values.removeIf { it.l("VideoID") == v.l("ID") }
            files.remove(v.s("VideoKey")); files.remove(v.s("CoverKey"))
            obj("ID" to v.l("ID"))
        }
        // The current release of a channel ("sharktime": the app, "i19t": the AI lab); none answers an empty Data.
        on("V1/Sharktime/App/CheckUpgrade") { c ->
            seed.getAsJsonObject("Releases").getAsJsonObject(c.req.s("Channel"))?.let { r ->
                obj("Description" to gson.toJson(r["Info"]), "FileSize" to (files[r.s("File")]?.size ?: 0), "FileUrl" to fileUrl(r.s("File")))
            }
        }
        songs.forEach { files[it.s("Key")] = tone(it.l("Length"), 220.0 + 55 * it.l("ID")) }
        seed.getAsJsonObject("Releases").entrySet().forEach { (_, r) ->
            files[r.asJsonObject.s("File")] = ByteArray(r.asJsonObject.l("Size").toInt()) { (it % 251).toByte() }
        }
        server.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        when (ex.requestMethod) {
            "GET" -> files[path.removePrefix("file/")]?.let { send(ex, 200, it, "application/octet-stream") } ?: send(ex, 404, ByteArray(0), "text/plain")
            "PUT" -> {
                val key = path.removePrefix("upload/")
                val q = ex.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                val ok = path.startsWith("upload/") && q["sign"] == hmac("PUT\n$key\n${q["expires"]}") &&
                        (q["expires"]?.toLongOrNull() ?: 0) > System.currentTimeMillis() / 1000
                if (ok) files[key] = ex.requestBody.readBytes()
                send(ex, if (ok) 200 else 403, ByteArray(0), "text/plain")
            }
            else -> {
                val answer = try {
                    val route = routes[path] ?: throw Fail(404, "no endpoint $path")
                    val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
                    val req = try { JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject } catch (e: Exception) { throw Fail(400, "body is not a JSON object") }
                    val me = checkSigner(ex)
                    val data = route(Call(req, me))
                    obj("Code" to 0, "Message" to "ok", "Data" to (if (data is Unit || data is Boolean || data == null) JsonObject() else data))
                } catch (f: Fail) {
                    obj("Code" to f.code, "Message" to f.message)
                } catch (e: Exception) {
                    obj("Code" to 1, "Message" to e.toString())
                }
                send(ex, 200, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
            }
        }
    }

    /** Checks the headers RequestHelper writes: Sign = HMAC-SHA256(key, "Timestamp\nNonce\nSharkID\nSharkToken"). */
    private fun checkSigner(ex: HttpExchange): JsonObject? {
        val h = ex.requestHeaders
        val ts = h.getFirst("Timestamp")?.toLongOrNull() ?: throw Fail(403, "signature missing")
        val sid = h.getFirst("SharkID").orEmpty()
        val token = h.getFirst("SharkToken").orEmpty()
        if (h.getFirst("Sign") != hmac("$ts\n${h.getFirst("Nonce").orEmpty()}\n$sid\n$token")) throw Fail(403, "signature mismatch")
        if (abs(System.currentTimeMillis() - ts) > 300_000) throw Fail(403, "request expired")
        if (token.isEmpty()) return null
        return tokens[token]?.takeIf { it == sid }?.let { users[it] } ?: throw Fail(402, "invalid token")
    }

    private fun login(req: JsonObject, kind: String): JsonObject {
        val code = req.s("Code").ifEmpty { throw Fail(3, "sign-in code missing") }
        // The account is the one this code, or an earlier sign-in from the same device, belongs to.
        val keys = listOfNotNull("$kind:$code", req.s("DeviceID").ifEmpty { null }?.let { "$kind@$it" })
        val u = users.values.firstOrNull { u -> u.arr("Accounts").any { it.asString in keys } } ?: run {
            val n = ids.incrementAndGet()
            obj("ID" to n, "SharkID" to "s$n", "UnionId" to "u$n", "Nickname" to "Player $n", "Avatar" to "", "CreatedAt" to now(),
                "Accounts" to JsonArray()).also { users[it.s("SharkID")] = it }
        }
        keys.filter { k -> u.arr("Accounts").none { it.asString == k } }.forEach { u.getAsJsonArray("Accounts").add(it) }
        val token = UUID.randomUUID().toString()
        tokens[token] = u.s("SharkID")
        return obj("SharkID" to u.s("SharkID"), "SharkToken" to token, "Profile" to obj(
            "Nickname" to EncryptUtils.getBsEncryptString(u.s("Nickname"), cipherId), "UnionId" to u.s("UnionId"), "Avatar" to u.s("Avatar")))
    }

    private fun public() = videos.values.filter { it.l("Status") == 1L && it.b("IsOpenShare") }
    private fun videoOf(id: Long) = videos[id] ?: throw Fail(1, "no such video $id")
    private fun userOf(sid: String) = users[sid] ?: throw Fail(1, "no such user $sid")
    private fun ownVideo(c: Call) = videoOf(c.req.l("ID")).also { if (it.s("SharkID") != c.need().s("SharkID")) throw Fail(1, "not your video") }
    private fun fileUrl(key: String) = "${url}file/$key"

    /** Adds (on) or removes (off) who's relation to what; returns the relation now held, or null. */
    private fun toggle(rels: MutableList<Rel>, who: String, what: String, on: Boolean): Rel? {
        val held = rels.firstOrNull { it.who == who && it.what == what }
        if (!on) { rels.remove(held); return null }
        return held ?: Rel(ids.incrementAndGet(), who, what).also { rels.add(it) }
    }

    /** Newest first; anchor <= 0 starts at the newest, else items newer (or older) than the anchor. */
    private fun <T> cursorPage(all: List<T>, id: (T) -> Long, anchor: Long, size: Long, newer: Boolean) =
        all.sortedByDescending(id).filter { anchor <= 0 || if (newer) id(it) > anchor else id(it) < anchor }.take(size.toInt().coerceAtLeast(1))

    /** Page [firstPage] is the first one (the single-game list counts from 0, the others from 1). */
    private fun <T> pageOf(all: List<T>, req: JsonObject, sizeKey: String = "PerPage", firstPage: Int = 1): List<T> {
        val size = req.l(sizeKey).toInt().coerceAtLeast(1)
        return all.drop((req.l("Page").toInt() - firstPage).coerceAtLeast(0) * size).take(size)
    }

    private fun video(v: JsonObject, me: String?): JsonObject = v.deepCopy().apply {
        val id = "${v.l("ID")}"
        add("User", user(users[v.s("SharkID")] ?: JsonObject(), me))
        add("Topics", gson.toJsonTree(v.arr("TopicIDs").mapNotNull { topics[it.asLong]?.let { t -> topic(t) } }))
        addProperty("VideoKey", fileUrl(v.s("VideoKey")))
        addProperty("CoverKey", fileUrl(v.s("CoverKey")))
        addProperty("Url", fileUrl(v.s("VideoKey")))
        addProperty("SubID", id)
        addProperty("PraiseNum", likes.count { it.what == id })
        addProperty("IsPraised", likes.any { it.what == id && it.who == me })
        addProperty("CollectNum", collections.count { it.what == id })
        addProperty("IsCollected", collections.any { it.what == id && it.who == me })
        addProperty("CommentNum", comments.values.count { "${it.l("VideoID")}" == id })
        addProperty("PlayNum", v.l("PlayNum"))
    }

    private fun user(u: JsonObject, me: String?): JsonObject {
        val sid = u.s("SharkID")
        val own = videos.values.filter { it.s("SharkID") == sid && it.l("Status") == 1L }.map { "${it.l("ID")}" }.toSet()
        return obj("ID" to u.l("ID"), "SharkID" to sid, "Nickname" to u.s("Nickname"), "Avatar" to u.s("Avatar"),
            "CreatedAt" to u.s("CreatedAt").ifEmpty { null }, "Flag" to u.s("Flag").ifEmpty { null },
            "Followers" to follows.count { it.what == sid }, "Following" to follows.count { it.who == sid },
            "FollowState" to (if (follows.any { it.who == me && it.what == sid }) 1 else 0),
            "PraiseNum" to likes.count { it.what in own }, "VideoCount" to own.size)
    }

    private fun comment(cm: JsonObject, me: String?): JsonObject {
        val u = users[cm.s("SharkID")] ?: JsonObject()
        val id = cm.l("CommentID")
        return obj("CommentID" to id, "Content" to cm.s("Content"), "CreatedAt" to cm.s("CreatedAt"), "SharkID" to cm.s("SharkID"),
            "Nickname" to u.s("Nickname"), "Avatar" to u.s("Avatar"), "Flag" to u.s("Flag").ifEmpty { null },
            "FollowState" to (if (follows.any { it.who == me && it.what == cm.s("SharkID") }) 1 else 0),
            "PraiseNum" to commentLikes.count { it.second == id }, "IsPraised" to ((me ?: "") to id in commentLikes),
            "ReviewState" to 1, "Platform" to 1,
            "Roles" to listOfNotNull("Author".takeIf { videos[cm.l("VideoID")]?.s("SharkID") == cm.s("SharkID") }))
    }

    private fun topic(t: JsonObject) = t.deepCopy().apply {
        addProperty("Count", videos.values.count { v -> v.arr("TopicIDs").any { it.asLong == t.l("ID") } })
    }

    private fun hmac(text: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(signKey.toByteArray(), "HmacSHA256"))
        doFinal(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    /** An 8 kHz 8-bit mono WAV sine tone of the given length: the song's downloadable audio. */
    private fun tone(ms: Long, hz: Double): ByteArray {
        val n = (8 * ms).toInt()
        val b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + n).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(8000).putShort(1).putShort(8).put("data".toByteArray()).putInt(n)
        for (i in 0 until n) b.put((128 + 100 * sin(2 * PI * hz * i / 8000)).toInt().toByte())
        return b.array()
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    private fun obj(vararg pairs: Pair<String, Any?>): JsonObject =
        JsonObject().apply { pairs.forEach { (k, v) -> if (v != null) add(k, v as? JsonElement ?: gson.toJsonTree(v)) } }

    companion object {
        private fun JsonObject.s(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        private fun JsonObject.l(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asLong ?: 0L
        private fun JsonObject.b(k: String) = get(k)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        private fun JsonObject.arr(k: String) = get(k)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        private fun JsonObject.objs(k: String) = arr(k).map { it.asJsonObject }

        /**
         * Starts one stand-in for this JVM unless the system property bs.video.server.url already names
         * one, points the app's base URL at it and returns that URL.
         */
        @JvmStatic
        fun startForApp(): String = System.getProperty("bs.video.server.url")
            ?: VideoServer().also { started = it }.url.also { System.setProperty("bs.video.server.url", it) }

        /** The stand-in startForApp started in this JVM (null while none is, or the property names another). */
        @JvmStatic
        var started: VideoServer? = null
            private set

        /** Starts the stand-in on 127.0.0.1 (port from the first argument, default any free port) and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            println(VideoServer(args.firstOrNull()?.toInt() ?: 0).url)
        }
    }
}
