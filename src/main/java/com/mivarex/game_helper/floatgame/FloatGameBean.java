package com.mivarex.game_helper.floatgame;

/**
 * One game of float_game.json.
 */
public class FloatGameBean {
    private String packageName;

    public FloatGameBean(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
