/*
 * Builds a thumbnail bitmap from an image file and writes it to a target path as JPEG, returning
 * whether the save succeeded. Both overloads reject blank paths, work only on Android Q and later,
 * and turn any exception into a false result.
 */
package com.mivarex.discovery.common.util

import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.util.Size

import com.blankj.utilcode.util.ImageUtils

import java.io.File

object BSThumbnailUtil {

    /**
     * The thumbnail size comes from the MINI_KIND constant rather than from the caller.
     */
    fun getImageThumbnail(imagePath: String, savePath: String): Boolean {
        if (imagePath.isBlank() || savePath.isBlank()) {
            return false
        }
        var isSuccess = false
        try {
            // Below Q nothing runs, so isSuccess stays false and older devices always get false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val thumb = ThumbnailUtils.createImageThumbnail(
                    imagePath,
                    MediaStore.Images.Thumbnails.MINI_KIND
                )
                isSuccess =
                    ImageUtils.save(thumb, File(savePath), Bitmap.CompressFormat.JPEG)
            }
        } catch (e: Exception) {
        }
        return isSuccess
    }


    fun getImageThumbnail(imagePath: String, savePath: String, size: Size): Boolean {
        if (imagePath.isBlank() || savePath.isBlank()) {
            return false
        }
        var isSuccess = false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The null cancellation signal means the decode cannot be cancelled. Errors such
                // as an unreadable file are caught below and give false.
                val thumb = ThumbnailUtils.createImageThumbnail(
                    File(imagePath),
                    size,
                    null
                )
                isSuccess =
                    ImageUtils.save(thumb, File(savePath), Bitmap.CompressFormat.JPEG)
            }
        } catch (e: Exception) {
        }
        return isSuccess
    }
}
