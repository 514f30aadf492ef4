package com.pritelor.discovery.videoeditor.view.sticker;

import android.content.Context;
import android.util.AttributeSet;

import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView;

/**
 * A sticker layer: a still picture, or an animated one (frames from its config) that plays a voice
 * which can be switched on and off.
 */
public class StickerOperationView extends VideoLayerOperationView {
    public static final int TYPE_CHILD_VIEW_PASTER = 0;
    public static final int TYPE_CHILD_VIEW_ANIMATED_PASTER = 1;

    private int childType = TYPE_CHILD_VIEW_PASTER;
    private String pasterPath;
    private String pasterName;
    private AnimatedPasterConfig animateConfig;
    private String playVoicePath;
    private long voiceId;
    private float voiceVolume = 1f;

    public StickerOperationView(Context context) {
        this(context, null);
    }

    public StickerOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hasVoiceButton() {
        return childType == TYPE_CHILD_VIEW_ANIMATED_PASTER;
    }

    /** Switches the voice on or off; returns whether it is on now. */
    public boolean changeVoiceToState() {
        voiceVolume = voiceVolume > 0f ? 0f : 1f;
        invalidate();
        return voiceVolume > 0f;
    }

    public int getChildType() {
        return childType;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public String getPasterPath() {
        return pasterPath;
    }

    public void setPasterPath(String pasterPath) {
        this.pasterPath = pasterPath;
    }

    public String getPasterName() {
        return pasterName;
    }

    public void setPasterName(String pasterName) {
        this.pasterName = pasterName;
    }

    public AnimatedPasterConfig getAnimateConfig() {
        return animateConfig;
    }

    public void setAnimateConfig(AnimatedPasterConfig animateConfig) {
        this.animateConfig = animateConfig;
    }

    public String getPlayVoicePath() {
        return playVoicePath;
    }

    public void setPlayVoicePath(String playVoicePath) {
        this.playVoicePath = playVoicePath;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }

    public float getVoiceVolume() {
        return voiceVolume;
    }

    public void setVoiceVolume(float voiceVolume) {
        this.voiceVolume = voiceVolume;
    }
}
