/*
 * Holds the remote recording package names, the keys under which recording settings are stored,
 * and two enums of integer codes. GameSwitchCRHelper passes SwitchReason codes along with each
 * stored setting.
 */
package com.mivarex.discovery.discoverer;

public class Constants {

    public static final String PKG_REMOTE_ST = "com.mivarex.discovery";
    public static final String PKG_REMOTE_ST_OS = "com.mivarex.discovery.os";
    public static final String RECORD_CONFIG_AI_HINT_KEY = "record_config_ai_hint";
    public static String RECORD_CONFIG_MANUAL_DURATION_KEY = "MAUNAL_RECORD_CONFIG";

    public enum SwitchReason {

        DEFAULT(0),
        SELF(1),
        PMR_ENERGY_SAVE(2),
        PMR_PERFORMANCE(3),
        GAME_DOCK(4),
        SHARK_SPACE_SETTING(5),
        PMR_ENDURANCE_KEEP(6);
        private final int reasonCode;

        SwitchReason(int reason) {
            this.reasonCode = reason;
        }

        public int getCode() {
            return reasonCode;
        }

        /**
         * Scans values() in order and returns the constant with a matching code, or null when none
         * matches. For example, cost(4) gives GAME_DOCK and cost(7) gives null, so callers must
         * null-check the result.
         */
        public static SwitchReason cost(int reason) {
            for (SwitchReason r : values()) {
                if (r.getCode() == reason) {
                    return r;
                }
            }
            return null;
        }
    }

    public enum StopRecordReason {

        DOCK_ROAST_MODE(1),//劣质体验
        DOCK_BLOCK_LIST(2),//游戏黑名单
        PMR_PERFORMANCE(3),//性能模式
        PMR_ENERGY_SAVE(4),//节能模式
        GAME_PAD_MODE(5); //游戏平板模式
        /**
         * These codes are numbered apart from SwitchReason. PMR_ENERGY_SAVE is 4 here but 2 in
         * SwitchReason, so a code cannot be carried from one enum to the other.
         */
        private final int reasonCode;

        StopRecordReason(int reason) {
            this.reasonCode = reason;
        }

        public int getCode() {
            return reasonCode;
        }
    }
}
