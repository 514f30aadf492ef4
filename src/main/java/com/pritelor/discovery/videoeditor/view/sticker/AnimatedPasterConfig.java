package com.pritelor.discovery.videoeditor.view.sticker;

import java.util.ArrayList;

/**
 * An animated sticker's config.json: its frames (pictures in order), frame count, period in ms,
 * size, key frame and audio file.
 */
public class AnimatedPasterConfig {
    public String name;
    public int count;
    public int period;
    public int width;
    public int height;
    public int keyframe;
    public String audio;
    public ArrayList<PasterPicture> frameArray = new ArrayList<>();

    public static class PasterPicture {
        public String pictureName;
    }
}
