/*
 * Audio source choices for recording, each with a display label and a note. NO_SOUND and INNER
 * have empty notes, so callers that show a note must allow for one.
 */
package com.mivarex.game_helper.effect;

/**
 * <p>
 * 内录音源
 */

public enum EnumRecordSource {


    NO_SOUND("无声音", ""),
    INNER("仅游戏音", ""),
    MIC("仅麦克风", "仅录入手机/耳机麦克风收录的人声和环境音"),
    MIX("游戏音+耳机麦克风","为了最佳效果和保护隐私安全，仅在使用耳机时生效，未使用耳机时默认录入游戏音");

    private String content;//具体内容
    private String note;


    EnumRecordSource(String content,String note) {
        this.content = content;
        this.note = note;
    }

    public String getContent() {
        return content;
    }

    public String getNote() {
        return note;
    }
}
