/*
 * Maps the integer codes and text labels stored with recorded clips to typed enums, and sorts clip
 * types into kill, death, moment and collection groups. Each lookup scans values() in order and
 * falls back to a sentinel (TYPE_NONE, UNKNOWN or NONE), so a missing or unrecognised code never
 * throws. The VideoType predicates build on one another, so changing a base check such as
 * isDeathMoment also changes isMoment and isDeath. VideoSource and AudioSource describe capture
 * settings for a recording.
 */
package com.mivarex.discovery.record.protocol

import com.mivarex.discovery.record.R
import com.blankj.utilcode.util.StringUtils

object RecordEnum {
    /**
     * code is the numeric value that identifies a clip type; label is a string resource id that is
     * only read through getLabel.
     */
    enum class VideoType(val code: Int, private val label: Int) {
        //None
        TYPE_NONE(-1, R.string.st_kill_moment_label),

        KILL_MOMENT(0, R.string.st_kill_moment_label),
        KILL_ALBUM(1, R.string.st_kill_album_label),
        EDITOR_CUT(2, R.string.st_edit_cut_label),
        MANUAL_MOMENT(3, R.string.st_manual_trigger_label),
        KILL_DOWN_MOMENT(4, R.string.st_kill_down_moment_label),
        KILL_DOWN_ALBUM(5, R.string.st_kill_down_album_label),
        DEATH_MOMENT(6, R.string.st_death_moment_label),
        KNOCKED_DOWN_MOMENT(7, R.string.st_knocked_down_moment_label),
        GLORIOUS_DEATH_MOMENT(8, R.string.st_glorious_death_label),
        DEATH_ALBUM(9, R.string.st_death_album_label),
        KNOCKED_DOWN_ALBUM(10, R.string.st_knocked_down_album_label),
        MANUAL_SCREEN_SHOT(11, R.string.st_manual_trigger_screenshot_label),
        MANUAL_GIF(12, R.string.st_manual_trigger_gif_label),
        MANUAL_GAME_REPORT(13, R.string.st_manual_trigger_game_report_label);

        companion object {

            /**
             * Returns the first constant whose code matches, so 4 gives KILL_DOWN_MOMENT, while
             * null or an unmatched value such as 99 gives TYPE_NONE.
             */
            @JvmStatic
            fun costCode(code: Int?): VideoType {
                values().forEach {
                    if (code != null && it.code == code)
                        return it
                }
                return TYPE_NONE
            }

            /**
             * Resolves the resource on every call, so the text follows the app's current resources
             * instead of a cached string.
             */
            @JvmStatic
            fun VideoType.getLabel(): String {
                return StringUtils.getString(label)
            }

            @JvmStatic
            fun VideoType.isDeathMoment() =
                this == DEATH_MOMENT || this == KNOCKED_DOWN_MOMENT || this == GLORIOUS_DEATH_MOMENT

            fun VideoType.isKillMoment() =
                this == KILL_MOMENT || this == KILL_DOWN_MOMENT

            @JvmStatic
            fun VideoType.isDeathCollection() =
                this == DEATH_ALBUM || this == KNOCKED_DOWN_ALBUM

            @JvmStatic
            fun VideoType.isKillCollection() =
                this == KILL_ALBUM || this == KILL_DOWN_ALBUM

            /**
             * GLORIOUS_DEATH_MOMENT is counted as a collection here, and isDeathMoment also
             * includes it, so it satisfies both isMoment and isCollection.
             */
            @JvmStatic
            fun VideoType.isCollection() =
                isKillCollection() || isDeathCollection() || this == GLORIOUS_DEATH_MOMENT

            @JvmStatic
            fun VideoType.isMoment() =
                isKillMoment() || isDeathMoment()

            /**
             * This is true for death moments and death albums, so GLORIOUS_DEATH_MOMENT is
             * included through isDeathMoment.
             */
            @JvmStatic
            fun VideoType.isDeath() =
                isDeathMoment() || isDeathCollection()

            @JvmStatic
            fun VideoType.isKill() =
                isKillMoment() || isKillCollection()
        }

    }

    //game play in video
    enum class GameResult(val label: String, val code: Int) {
        UNKNOWN("unknown", -1),
        DEFEAT("defeat", 0),
        VICTORY("victory", 1),
        CHICKEN("chicken", 2),
        FINISH("finish", 3);

        companion object {
            /**
             * A null or unmatched code gives UNKNOWN, and 2 gives CHICKEN.
             */
            fun costCode(code: Int?): GameResult {
                values().forEach {
                    if (code != null && it.code == code)
                        return it
                }
                return UNKNOWN
            }

            /**
             * The match ignores case, so "Victory" gives VICTORY; a null label never equals a
             * non-null one, so it falls through to UNKNOWN.
             */
            fun costLabel(label: String?): GameResult {
                values().forEach {
                    if (it.label.equals(label, true)) {
                        return it
                    }
                }
                return UNKNOWN
            }
        }
    }

    //game play in video
    enum class DeathState(val code: Int) {
        NONE(-1),
        DEATH(0),
        KNOCK_DOWN(1),
        JOY_DEATH(2);

        companion object {
            /**
             * The code cannot be null here, and any value outside 0..2 gives NONE.
             */
            fun cost(code: Int): DeathState {
                values().forEach {
                    if (it.code == code)
                        return it
                }
                return NONE
            }
        }
    }

    /**
     * Dimensions are given height first and then width, in landscape order, so FHD is 1080 high
     * and 1920 wide.
     */
    enum class VideoSource(val height: Int, val width: Int) {
        HD2K(1440, 2560),
        FHD(1080, 1920),
        HD(720, 1280),
        SD(480, 720);
    }

    enum class AudioSource {
        NO_SOUND, //禁止录音
        INNER,    //游戏声音
        MIC,    //麦克风
        MIX,    //混合两个声音
    }
}
