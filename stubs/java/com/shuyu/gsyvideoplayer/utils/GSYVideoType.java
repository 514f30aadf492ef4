// Stand-in for GSYVideoPlayer (not served on this machine): only the members this app calls.
package com.shuyu.gsyvideoplayer.utils;

/** Decoding and render choices the app sets once at start; MediaPlayer picks its decoder itself, so they are only kept. */
public class GSYVideoType {
    private static boolean sMediaCodec;
    private static boolean sMediaCodecTexture;
    private static int sRenderType;

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void enableMediaCodecTexture() {
        sMediaCodecTexture = true;
    }

    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }
}
