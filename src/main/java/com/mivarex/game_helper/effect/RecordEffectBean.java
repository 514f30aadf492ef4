/*
 * Holds one game's recording settings: a tag, a package name, a game name, the audio source and
 * the resolution. RecordEffectHelper stores a list of these as JSON through Gson and matches
 * entries by gamePkg. The class has only the implicit no-argument constructor.
 */
package com.mivarex.game_helper.effect;

/**
 * <p>内录设置的bean 包括音源，分辨率
 */

public class RecordEffectBean {

    private String tag;//标签

    private String gamePkg;//游戏包名
    private String gameName;//游戏名

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getGamePkg() {
        return gamePkg;
    }

    public void setGamePkg(String gamePkg) {
        this.gamePkg = gamePkg;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    /**
     * These defaults apply to beans made with new. When Gson builds a bean through the no-argument
     * constructor, any field missing from the JSON keeps its default.
     */
    private EnumRecordSource recordAudioSource = EnumRecordSource.NO_SOUND;//内录音源
    private EnumRecordDpi recordVideoDpi = EnumRecordDpi.HD;//内录分辨率

    public EnumRecordSource getRecordAudioSource() {
        return recordAudioSource;
    }

    public void setRecordAudioSource(EnumRecordSource recordAudioSource) {
        this.recordAudioSource = recordAudioSource;
    }

    public EnumRecordDpi getRecordVideoDpi() {
        return recordVideoDpi;
    }

    public void setRecordVideoDpi(EnumRecordDpi recordVideoDpi) {
        this.recordVideoDpi = recordVideoDpi;
    }
}
