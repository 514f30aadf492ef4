/*
 * Exposes package names, display labels and four string arrays for supported games, each read from
 * Android string resources through the utilcode StringUtils helper. Every value is resolved on its
 * first access and then cached for the life of the process. Because the object only reads
 * resources, callers just need the utilcode library initialized before the first read.
 */
package com.mivarex.discovery.record.protocol

import com.blankj.utilcode.util.StringUtils
import com.mivarex.discovery.record.R

object LazyConstants {
    //pkg
    val CF_PKG_NAME by lazy {
        // StringUtils reads through the application context held by the utilcode library, so
        // reading this before that library is initialized fails.
        StringUtils.getString(R.string.supported_game_cf_pkg_name)
    }

    val COD_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_cod_pkg_name)
    }

    val LOL_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_lol_pkg_name)
    }

    val KPL_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_kpl_pkg_name)
    }

    val KPL_CE_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_kplce_pkg_name)
    }

    val PUBG_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_pubg_pkg_name)
    }

    val PUBG_GLOBAL_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_pubg_global_pkg_name)
    }

    val OTHER_PKG_NAME by lazy {
        StringUtils.getString(R.string.supported_game_other_pkg_name)
    }

    //label
    val KPL_APP_LABEL by lazy {
        // Labels are cached on first read, so a later change of app locale does not change what
        // these properties return.
        StringUtils.getString(R.string.supported_game_kpl_label)
    }

    val LOL_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_lol_label)
    }

    val CF_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_cf_label)
    }

    val COD_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_cod_label)
    }

    val KPL_CE_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_kplce_label)
    }

    val PUBG_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_pubg_label)
    }

    val PUBG_GLOBAL_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_pubg_global_label)
    }

    val OTHER_APP_LABEL by lazy {
        StringUtils.getString(R.string.supported_game_other_label)
    }

    /**
     * The cached reference is a mutable Array, so an element written by any caller is seen by
     * every later reader of this property.
     */
    val SUPPORTED_GAME_PKG_NAME_ARRAY by lazy {
        StringUtils.getStringArray(R.array.supported_game_pkg_name_array)
    }

    val SUPPORTED_GAME_LABEL_ARRAY by lazy {
        StringUtils.getStringArray(R.array.supported_game_label_array)
    }

    val SUPPORTED_GAME_AUDIO_CONFIG_KEY_ARRAY by lazy {
        StringUtils.getStringArray(R.array.supported_game_audio_config_id_array)
    }

    val SUPPORTED_GAME_VIDEO_CONFIG_KEY_ARRAY by lazy {
        StringUtils.getStringArray(R.array.supported_game_video_config_id_array)
    }
}
