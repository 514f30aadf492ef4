/*
 * Reads the app's bundled assets for the video editor: bubble definitions from JSON under
 * "bubble", sticker entries found by listing "paster", bitmaps by asset path, and it can copy an
 * asset file or folder tree to storage. One instance, built lazily from the application context,
 * is handed out through a lock. Every read opens its stream through getInputStreamFromAsset on
 * mContext's asset manager. loadBubbles reads bubbleList.json for the bubble names, then reads
 * each name's config.json, and returns null on any JSON or IO failure rather than a partial list.
 */
package com.pritelor.discovery.videoeditor.view.bubble

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo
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
 * 来自asset里的配置文件加载类
 */
class LoadConfigFromAssetManager private constructor(context: Context) {
    /**
     * The application context is kept so that this long-lived instance never holds on to a
     * shorter-lived context passed in.
     */
    private val mContext: Context = context.applicationContext
    companion object {
        private val LOCK_OBJ = Any()
        private const val PASTER_ROOT_DIR = "paster"
        private const val BUBBLE_ROOT_DIR = "bubble"
        /**
         * Built on first access from Utils.getApp(), so callers never supply a context.
         */
        private val sInstance: LoadConfigFromAssetManager by lazy {
            LoadConfigFromAssetManager(Utils.getApp())
        }
        val instance: LoadConfigFromAssetManager
            get() = synchronized(LOCK_OBJ) {
                sInstance
            }

        @JvmName("obtainInstance")
        fun getInstance(): LoadConfigFromAssetManager = instance

        /**
         * A path whose asset listing is non-empty is taken as a folder: it is recreated and each
         * child is copied recursively, e.g. "bubble" with child "a" copies "bubble/a" to
         * "savePath/a". Any other path is opened as a file and streamed to savePath. Every
         * exception is printed and swallowed, so the caller gets no failure signal.
         */
        fun copyFilesFromAssets(context: Context, assetsPath: String, savePath: String) {
            var inputStream: InputStream? = null
            var fos: FileOutputStream? = null
            try {
                val file = File(savePath)
                // The parent folder must exist before FileOutputStream can create the target file.
                val fileIsExists = FileUtils.isFileExists(file.parentFile) //文件所在的目录是否存在
                if (!fileIsExists) {
                    file.parentFile?.mkdirs()
                }
                val fileNames = context.assets.list(assetsPath) //获取assets目录下的所有文件及目录名
                if (fileNames!!.isNotEmpty()) { //如果是目录
                    file.mkdirs() //如果文件夹不存在，则递归
                    for (fileName in fileNames) {
                        copyFilesFromAssets(context, "$assetsPath/$fileName",
                            "$savePath/$fileName")
                    }
                } else { //如果是文件
                    inputStream = context.assets.open(assetsPath)
                    fos = FileOutputStream(File(savePath))
                    val buffer = ByteArray(1024)// buffer 字节
                    var byteCount = 0
                    // read returns -1 at end of stream; byteCount limits the write so a short
                    // final chunk is copied without stale bytes.
                    while (inputStream.read(buffer).also { byteCount = it } != -1) {
                        fos.write(buffer, 0, byteCount)
                    }
                    fos.flush() //刷新缓冲区
                    inputStream.close()
                    fos.close();
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Closes the streams again here to cover an exception thrown before the explicit
                // closes above ran.
                try {
                    inputStream?.close()
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
    }
    /**
     * 获取气泡的资源信息列表
     */
    fun loadBubbles(): List<VideoBubbleInfo>? {
        // The first pass collects the names from bubbleList.json. The second pass builds one
        // VideoBubbleInfo per name from "bubble/<name>/config.json".
        try {
            val jsonString = getConfigByPath(BUBBLE_ROOT_DIR + File.separator + "bubbleList.json")
            val jsonObject = JSONObject(jsonString)
            val arrayObject = jsonObject.getJSONArray("bubbleList")
            val unitNameList: MutableList<String> = mutableListOf<String>()
            val len = arrayObject.length()
            // The range is exclusive of len, so an empty array yields an empty list, not null.
            for (i in 0..<len) {
                val item = arrayObject.getJSONObject(i)
                unitNameList.add(item.getString("name"))
            }
            val bubbleInfoList = ArrayList<VideoBubbleInfo>(unitNameList.size)
            for (bubbleName in unitNameList) {
                val bubbleDir = BUBBLE_ROOT_DIR + File.separator + bubbleName
                val configPath = bubbleDir + File.separator + "config.json"
                val configPathPic = bubbleDir + File.separator + "bubble.png"
                val configJson = getConfigByPath(configPath)
                val configJsonObject = JSONObject(configJson)
                // getInt and getString throw JSONException on a missing key, which aborts the
                // whole load and returns null.
                val width = configJsonObject.getInt("width")
                val height = configJsonObject.getInt("height")
                val textTop = configJsonObject.getInt("textTop")
                val textLeft = configJsonObject.getInt("textLeft")
                val textRight = configJsonObject.getInt("textRight")
                val textBottom = configJsonObject.getInt("textBottom")
                val textSize = configJsonObject.getInt("textSize")
                val name = configJsonObject.getString("name")
                val videoBubbleInfo = VideoBubbleInfo()
                videoBubbleInfo.setWidth(width)
                videoBubbleInfo.setName(name)
                videoBubbleInfo.setHeight(height)
                videoBubbleInfo.setDefaultSize(textSize)
                // The text box becomes fractions of the image, in the order top, left, right,
                // bottom. Width 200, height 100, textLeft 20, textTop 10, textRight 180,
                // textBottom 90 give 0.1, 0.1, 0.9, 0.9. Multiplying by 1.0f forces float
                // division, whereas 20/200 in ints would give 0.
                videoBubbleInfo.setRect(
                    textTop * 1.0f / height,
                    textLeft * 1.0f / width, textRight * 1.0f / width,
                    textBottom * 1.0f / height
                )
                // Stores an asset-relative path that getBitmapFromAssets can later load.
                videoBubbleInfo.setBubblePath(configPathPic)
                bubbleInfoList.add(videoBubbleInfo)
            }
            return bubbleInfoList
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 根据位置址 获取Bitmap
     */
    fun getBitmapFromAssets(filePath: String?): Bitmap? {
        // A null path returns null without touching the assets.
        if (filePath == null) {
            return null
        }
        try {
            return getBitmap(filePath)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Joins the lines with no separator. This is harmless for JSON, since line breaks are only
     * whitespace between tokens.
     */
    @Throws(IOException::class)
    private fun getConfigByPath(path: String): String {
        val inputStream = getInputStreamFromAsset(path)
        val reader = BufferedReader(InputStreamReader(inputStream))
        var mLine: String? = reader.readLine()
        val builder = StringBuilder()
        while (mLine != null) {
            builder.append(mLine)
            mLine = reader.readLine()
        }
        inputStream.close()
        reader.close()
        return builder.toString()
    }

    @Throws(IOException::class)
    private fun getBitmap(filename: String): Bitmap {
        val inputStream = getInputStreamFromAsset(filename)
        // use closes the stream even if decoding throws.
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }

    @Throws(IOException::class)
    private fun getInputStreamFromAsset(path: String): BufferedInputStream {
        return BufferedInputStream(mContext.assets.open(path))
    }
    /**
     * Lists the entries directly under "paster/" and makes one VideoStickerInfo for each. The name
     * is the text before the first dot, e.g. "star.png" gives name "star" and iconPath
     * "paster/star.png".
     */
    fun getPasteInfoList(pasteType: Int): ArrayList<VideoStickerInfo> {
        val rootPath: String?
        rootPath = PASTER_ROOT_DIR + File.separator

        val pasteList = ArrayList<VideoStickerInfo>()
        val stillBottomsPng = mContext.assets.list(rootPath)
        if (stillBottomsPng != null) {
            for (s in stillBottomsPng) {
                val temp = VideoStickerInfo()

                val index = s.indexOf(".")
                val picName = s.substring(0, index)
                temp.name = picName
                val rootDir: String?
                rootDir = PASTER_ROOT_DIR + File.separator
                temp.iconPath = rootDir + s
                pasteList.add(temp)
            }
        }
        return pasteList
    }
}
