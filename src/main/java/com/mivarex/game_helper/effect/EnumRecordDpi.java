/*
 * Recording resolution choices, each with a display label and pixel size. The constructor takes
 * height before width, so HD stores height 720 and width 1280.
 */
package com.mivarex.game_helper.effect;

/**
 * <p>内录dpi
 * <p>
 */

public enum EnumRecordDpi {

    HD2K("2K", 1440,2560),
    FHD("超清1080P", 1080,1920),
    HD("高清720P", 720,1280),
    SD("标清480P", 480,720);

    private String content;//具体内容
    private int height;
    private int width;

    EnumRecordDpi(String content,int height,int width) {
        this.content = content;
        this.height = height;
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }
}
