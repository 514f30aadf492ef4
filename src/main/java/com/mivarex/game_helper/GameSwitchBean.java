package com.mivarex.game_helper;

/**
 * One game of the AI record switch list, as the game lab and the discovery provider describe it
 * in JSON (appName, packageName, shark_time = AI record switch, light).
 */
public class GameSwitchBean {
    private String appName;
    private String packageName;
    private boolean shark_time;
    private boolean light;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isShark_time() {
        return shark_time;
    }

    public void setShark_time(boolean shark_time) {
        this.shark_time = shark_time;
    }

    public boolean isLight() {
        return light;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
