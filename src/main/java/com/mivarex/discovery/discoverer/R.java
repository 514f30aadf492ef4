package com.mivarex.discovery.discoverer;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int setting_cf_audio_record_effect_id = 2131756071;
        public static final int setting_cf_category_id = 2131756072;
        public static final int setting_cf_kill_record_switch_id = 2131756073;
        public static final int setting_cf_video_record_effect_id = 2131756074;
        public static final int setting_cod_audio_record_effect_id = 2131756075;
        public static final int setting_cod_category_id = 2131756076;
        public static final int setting_cod_kill_record_switch_id = 2131756077;
        public static final int setting_cod_video_record_effect_id = 2131756078;
        public static final int setting_kpl_audio_record_effect_id = 2131756079;
        public static final int setting_kpl_category_id = 2131756080;
        public static final int setting_kpl_dead_record_switch_id = 2131756081;
        public static final int setting_kpl_dead_review_switch_id = 2131756082;
        public static final int setting_kpl_kill_record_switch_id = 2131756083;
        public static final int setting_kpl_video_record_effect_id = 2131756084;
        public static final int setting_lol_audio_record_effect_id = 2131756085;
        public static final int setting_lol_category_id = 2131756086;
        public static final int setting_lol_dead_record_switch_id = 2131756087;
        public static final int setting_lol_dead_review_switch_id = 2131756088;
        public static final int setting_lol_kill_record_switch_id = 2131756089;
        public static final int setting_lol_video_record_effect_id = 2131756090;
        public static final int setting_other_audio_record_effect_id = 2131756091;
        public static final int setting_other_category_id = 2131756092;
        public static final int setting_other_video_record_effect_id = 2131756093;
        public static final int setting_pubg_audio_record_effect_id = 2131756094;
        public static final int setting_pubg_category_id = 2131756095;
        public static final int setting_pubg_dead_record_switch_id = 2131756096;
        public static final int setting_pubg_dead_review_switch_id = 2131756097;
        public static final int setting_pubg_kill_record_switch_id = 2131756098;
        public static final int setting_pubg_video_record_effect_id = 2131756099;

        private string() {
        }
    }
}
