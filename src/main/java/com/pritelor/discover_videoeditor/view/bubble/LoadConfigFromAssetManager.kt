/*
 * Loads text-bubble and sticker descriptions from the app's bundled assets, and copies asset trees
 * to storage. loadBubbles reads an index JSON under the bubble directory, then each bubble's own
 * config.json, and turns pixel text margins into fractions of the bubble size. Bubble image paths
 * are only recorded here; getBitmapFromAssets decodes them when asked. getPasteInfoList builds
 * sticker entries from the file names in the paster directory. Every asset read goes through
 * getInputStreamFromAsset on the application context, and the one instance is created lazily from
 * the application object behind getInstance.
 */
package com.pritelor.discover_videoeditor.view.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.pritelor.discover_videoeditor.view.sticker.VideoStickerInfo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so instances come only from getInstance.
 */
class LoadConfigFromAssetManager private constructor(context: Context) {

    /**
     * The application context is kept so the long-lived instance holds no Activity.
     */
    private val mContext = context.applicationContext

    /**
     * Returns null rather than a partial list when any JSON or IO step fails, because result is
     * assigned only after every bubble has parsed.
     */
    fun loadBubbles(): List<VideoBubbleInfo>? {
        val dstModeDir = BUBBLE_ROOT_DIR
        var result: List<VideoBubbleInfo>? = null
        try {
            var modeConfigPath = dstModeDir + File.separator + "bubbleList.json"
            var modeConfig = getConfigByPath(modeConfigPath)
            var jsonObject = JSONObject(modeConfig)
            var bubbleListArray = jsonObject.getJSONArray("bubbleList")
            var nameList = mutableListOf<String>()
            var jsonItem: JSONObject
            var listSize = bubbleListArray.length()
            // This first pass only collects names. Every entry needs a "name", or getString throws
            // and the whole load returns null.
            for (i in 0 until listSize) {
                jsonItem = bubbleListArray.getJSONObject(i)
                nameList.add(jsonItem.getString("name"))
            }
            var bubbleInfoList = ArrayList<VideoBubbleInfo>(nameList.size)
            var bubblePath: String
            var bubbleConfigPath: String?
            var config: VideoBubbleInfo
            var configAsset: String
            for (name in nameList) {
                // Each name is a subdirectory. For name "a", the config comes from
                // bubble/a/config.json and the image from bubble/a/bubble.png.
                bubblePath = dstModeDir + File.separator + name
                bubbleConfigPath = bubblePath + File.separator + "config.json"
                configAsset = bubblePath + File.separator + "bubble.png"

                modeConfig = getConfigByPath(bubbleConfigPath)
                jsonObject = JSONObject(modeConfig)
                val width = jsonObject.getInt("width")
                val height = jsonObject.getInt("height")
                val top = jsonObject.getInt("textTop")
                val left = jsonObject.getInt("textLeft")
                val right = jsonObject.getInt("textRight")
                val bottom = jsonObject.getInt("textBottom")
                val labelTextSize = jsonObject.getInt("textSize")
                // The display name comes from config.json and may differ from the directory name
                // used in the index.
                val bubbleName = jsonObject.getString("name")

                config = VideoBubbleInfo()
                config.width = width
                config.name = bubbleName
                config.height = height
                config.defaultSize = labelTextSize
                // Text margins become fractions of the bubble size, passed as top, left, right,
                // bottom. For example, textTop 20 with height 100 gives 0.2, and textRight 180
                // with width 200 gives 0.9. The 1f factor forces float division, so a zero width
                // or height yields Infinity or NaN instead of throwing.
                config.setRect(
                    1 * top * 1f / height,
                    1 * left * 1f / width,
                    1 * right * 1f / width,
                    1 * bottom * 1f / height
                )
                // Only the asset path is stored; getBitmapFromAssets decodes the PNG later.
                config.bubblePath = configAsset
                bubbleInfoList.add(config)

            }
            result = bubbleInfoList
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result

    }

    /**
     * A null path and an IO failure both give null, so callers need a single null check.
     */
    fun getBitmapFromAssets(path : String?) : Bitmap? {
        return if (path == null) {
            null
        } else {
            try {
                getBitmap(path)
            } catch (e : IOException) {
                e.printStackTrace()
                null
            }
        }
    }

    @Throws(IOException::class)
    private fun getConfigByPath(path : String) : String {
        val inputStream = getInputStreamFromAsset(path)
        val reader = BufferedReader(InputStreamReader(inputStream))
        val stringBuilder = java.lang.StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            stringBuilder.append(line)
            line = reader.readLine()
        }
        inputStream.close()
        reader.close()
        return stringBuilder.toString()
    }

    @Throws(IOException::class)
    private fun getBitmap(path : String) : Bitmap {
        // use closes the stream after decoding, even if decodeStream throws.
        return getInputStreamFromAsset(path).use { BitmapFactory.decodeStream(it) }
    }

    @Throws(IOException::class)
    private fun getInputStreamFromAsset(path : String) : BufferedInputStream {
        // Paths are relative to the assets root, e.g. "bubble/bubbleList.json"; a missing asset
        // makes open throw IOException.
        return BufferedInputStream(mContext.assets.open(path))
    }

    /**
     * Builds one entry per file in the paster asset directory, in listing order, and returns an
     * empty list when nothing is listed.
     */
    fun getPasteInfoList(pasteType: Int) : List<VideoStickerInfo> {
        var dstModeDir = PASTER_ROOT_DIR + File.separator

        var pasterInfoList = ArrayList<VideoStickerInfo>()

        var pasterInfo : VideoStickerInfo

        var nameList = mContext.assets.list(dstModeDir)

        if (nameList != null) {
            var pasterName : String
            var pasterIconName : String
            var pasterIconPath : String
            var index : Int
            for (iconName in nameList) {
                pasterInfo = VideoStickerInfo()
                // The name is the text before the first dot: "cat.png" gives "cat" and "a.b.png"
                // gives "a", while iconPath keeps "paster/cat.png". dstModeDir already ends with
                // the separator, so the file name is appended directly.
                index = iconName.indexOf(".")
                pasterName = iconName.substring(0, index)
                pasterIconName = iconName
                pasterInfo.name = pasterName
                pasterIconPath = dstModeDir + pasterIconName
                pasterInfo.iconPath = pasterIconPath
                pasterInfoList.add(pasterInfo)
            }
        }

        return pasterInfoList
    }

    companion object {
        /**
         * lazy takes the application object, so callers need no context, and its default mode
         * already synchronizes the first creation.
         */
        private val sInstance by lazy { LoadConfigFromAssetManager(Utils.getApp()) }

        private val LOCK_OBJ : Any = Any()
        private const val BUBBLE_ROOT_DIR = "bubble"
        private const val PASTER_ROOT_DIR = "paster"

        fun getInstance(): LoadConfigFromAssetManager {
            synchronized(LOCK_OBJ) {
                return sInstance
            }
        }

        /**
         * Recursive copy. An asset path that lists entries is treated as a directory, and each
         * child is copied to the same relative name under savePath. A path that lists nothing is
         * copied as one file.
         */
        fun copyFilesFromAssets(context: Context, assetsPath: String, savePath: String) {
            var `is`: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val newDirFile = File(savePath)
                // The parent is created first so FileOutputStream can create savePath even at a
                // new leaf.
                if (!FileUtils.isFileExists(newDirFile.parentFile)) {
                    newDirFile.parentFile?.mkdirs()
                }

                // A null listing makes !! throw; the catch below only prints it.
                val fileNames: Array<String> = context.assets.list(assetsPath)!!
                if (fileNames.isNotEmpty()) { // directory
                    newDirFile.mkdirs()
                    for (fileName in fileNames) {
                        copyFilesFromAssets(context, "$assetsPath/$fileName", "$savePath/$fileName")
                    }
                } else { // file
                    `is` = context.assets.open(assetsPath)
                    fos = FileOutputStream(File(savePath))
                    // Copies in 1024-byte chunks, writing only byteCount bytes each time so the
                    // last partial chunk adds no extra bytes.
                    val buffer = ByteArray(1024)
                    var byteCount: Int
                    while (`is`.read(buffer).also { byteCount = it } != -1) {
                        fos.write(buffer, 0, byteCount)
                    }
                    fos.flush()
                    `is`.close()
                    fos.close()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                // Closes again on the error paths where streams were opened but the in-line close
                // was not reached.
                try {
                    `is`?.close()
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
