/*
 * Reads per-game statistics from the newest JSON file whose name contains a process name, in a
 * directory under the external path. getLastGameJsonFile picks the file, each public method opens
 * it with use, and getAverage (through getFramesMap) or getApm parses it. A missing name,
 * directory, file or field, or any parse exception, ends as 0. Observable.just gets an already
 * computed value, so the file is read when the method is called, not on subscription.
 */
package com.mivarex.discovery.dataengine.model.mivarex.joyos

import com.mivarex.discovery.common.config.Constants
import com.blankj.utilcode.util.LogUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Observable
import java.io.File
import java.io.FileReader
import org.jetbrains.anko.attempt

object GameInfoParser {

    private val GAME_INFO_FILE_PATH = Constants.EXTERNAL_PATH + "/.joyose/"

    fun getGAME_INFO_FILE_PATH(): String {
        return GAME_INFO_FILE_PATH
    }

    private const val BODY = "body"
    private const val FRAMES = "frames"
    private const val GFPS = "gFps"
    private const val GDELAY = "gDelay"
    private const val APM = "apm"
    private const val DEFAULT_VAL = 0.0F

    private const val T = "T"
    private const val D = "D"

    fun getAverageDelay(processName: String?): Observable<Float> =
            Observable.just(getLastGameJsonFile(processName)?.let { file ->
                if (file.exists()) FileReader(file).use { getAverage(it, GDELAY) } else null
            } ?: DEFAULT_VAL)

    fun getAverageFps(processName: String?): Observable<Float> =
            Observable.just(getLastGameJsonFile(processName)?.let { file ->
                if (file.exists()) FileReader(file).use { getAverage(it, GFPS) } else null
            } ?: DEFAULT_VAL)

    fun getAverageApm(processName: String?): Observable<Int> =
            Observable.just(getLastGameJsonFile(processName)?.let { file ->
                if (file.exists()) FileReader(file).use { getApm(it) } else null
            } ?: 0)

    /**
     * Returns null for a null or blank name, a missing directory, a null listFiles result or no
     * match. Matching is by substring, so one name contained in another also picks up the other's
     * files.
     */
    private fun getLastGameJsonFile(processName: String?): File? {
        if (processName == null || processName.isBlank() || processName.isEmpty()) return null
        return File(GAME_INFO_FILE_PATH).takeIf { it.exists() }?.let { joyoseFilesDir ->
            joyoseFilesDir.listFiles { _, name -> name?.contains(processName) ?: false }?.let { lastGameFiles ->
                LogUtils.d(lastGameFiles.contentDeepToString())
                // newest file first
                if (lastGameFiles.size > 1) {
                    // Sorts in place by modification time so firstOrNull below yields the newest
                    // file.
                    lastGameFiles.sortByDescending { file -> file.lastModified() }
                }
                LogUtils.d(lastGameFiles.contentDeepToString())
                lastGameFiles.firstOrNull()
            }
        }
    }

    private fun toDoubleArray(arr: JsonArray): DoubleArray {
        // Creating a double array
        val doubleArr = DoubleArray(arr.size())
        // Iterate through the json array, convert its values into double and store it in the double array
        var i = 0
        for (element in arr) {
            doubleArr[i] = element.asDouble
            i++
        }

        // Returns the double array
        return doubleArr
    }

    /**
     * T picks how D is stored: 1 is one number, 2 a plain list averaged arithmetically ([30, 60]
     * gives 45), 3 a pair of index and value lists averaged over time. Any exception inside
     * attempt, such as a missing key or a non-numeric element, becomes DEFAULT_VAL.
     */
    private fun getAverage(jsonReader: FileReader, type: String): Float {
        return attempt {
            val typeObj = getFramesMap(jsonReader, type)
            when (typeObj?.get(T)?.asInt) {
                1 -> typeObj!![D].asFloat
                2 -> average(toDoubleArray(typeObj!![D].asJsonArray))?.toFloat() ?: DEFAULT_VAL
                3 -> {
                    val dataJsonArrays = typeObj!![D].asJsonArray
                    val indexArray = toDoubleArray(dataJsonArrays[0].asJsonArray)
                    val valueArray = toDoubleArray(dataJsonArrays[1].asJsonArray)
                    average(indexArray, valueArray)?.toFloat() ?: DEFAULT_VAL
                }
                else -> {
                    LogUtils.e("bad params: element is null")
                    DEFAULT_VAL
                }
            }
        }.value ?: DEFAULT_VAL
    }

    /**
     * Returns null only for an empty body array; a missing body, frames or type key throws
     * instead, which the caller's attempt turns into the default.
     */
    private fun getFramesMap(jsonReader: FileReader, type: String): JsonObject? {
        val parser = JsonParser()
        val element = parser.parse(jsonReader)
        val bodyEle = element.asJsonObject[BODY]
        val bodyArray = bodyEle.asJsonArray
        if (bodyArray.size() < 1) return null
        val frameEle = bodyArray[0]
        val frameObj = frameEle.asJsonObject[FRAMES]
        val statObj = frameObj.asJsonObject[type]
        return statObj.asJsonObject
    }

    /**
     * APM is a top-level integer field, outside the frames map used for the averages.
     */
    private fun getApm(jsonReader: FileReader): Int {
        return attempt {
            val parser = JsonParser()
            val element = parser.parse(jsonReader)
            val apmEle = element.asJsonObject[APM]
            apmEle.asInt
        }.value ?: DEFAULT_VAL.toInt()
    }

    // time-weighted average using the trapezoidal rule
    private fun average(indexArray: DoubleArray, valueArray: DoubleArray): Double? {
        // Example: indexes [0, 2, 4] and values [10, 20, 20] add 0, then 2*(10+20)/2 = 30, then
        // 2*(20+20)/2 = 40; 70 over a duration of 4 gives 17.5.
        var total = 0.0
        var prevIndex = indexArray.firstOrNull() ?: 0.0
        var prevVal = valueArray.firstOrNull() ?: 0.0
        for ((i, index) in indexArray.withIndex()) {
            total += (index - prevIndex) * (valueArray[i] + prevVal) / 2
            prevIndex = index
            prevVal = valueArray[i]
        }
        val duration = indexArray.last() - indexArray.first()
        // One sample, or equal first and last indexes, gives no duration, so null makes getAverage
        // fall back to DEFAULT_VAL.
        if (duration == 0.0) return null
        return total / duration
    }

    private fun average(array: DoubleArray?): Double? {
        return array?.average()
    }
}
