package com.mivarex.discovery.common.util.recordaudio

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 为 PCM 裸数据加上 44 字节的 WAV 文件头
 * @param sampleRate 采样率
 * @param bitsPerSample 位深
 * @param channels 声道数
 */
class PcmToWavUtil(private val sampleRate: Int, private val bitsPerSample: Int, private val channels: Int) {

    /** 成功写出 wav 返回 true；源文件不存在或读写出错返回 false */
    fun pcmToWav(pcmPath: String?, wavPath: String?): Boolean {
        if (pcmPath == null || wavPath == null || !File(pcmPath).isFile) return false
        return runCatching {
            val dataLength = File(pcmPath).length()
            FileInputStream(pcmPath).use { input ->
                FileOutputStream(wavPath).use { output ->
                    output.write(header(dataLength))
                    input.copyTo(output)
                }
            }
            true
        }.getOrDefault(false)
    }

    private fun header(dataLength: Long): ByteArray {
        val byteRate = sampleRate * channels * bitsPerSample / 8
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray())
            putInt((dataLength + 36).toInt())
            put("WAVE".toByteArray())
            put("fmt ".toByteArray())
            putInt(16)                                  // fmt chunk size
            putShort(1)                                 // PCM
            putShort(channels.toShort())
            putInt(sampleRate)
            putInt(byteRate)
            putShort((channels * bitsPerSample / 8).toShort())
            putShort(bitsPerSample.toShort())
            put("data".toByteArray())
            putInt(dataLength.toInt())
        }.array()
    }
}
