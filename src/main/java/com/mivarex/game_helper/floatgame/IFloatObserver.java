package com.mivarex.game_helper.floatgame;

import java.util.List;
import java.util.Observer;

public abstract class IFloatObserver implements Observer {

    /**
     * 初始化 所有游戏 文件绝对路径
     *
     * @param filePath
     */
    public void initFloatGameFile(String filePath) {
    }

    /**
     * 一次删除多个，包名列表
     * @param deletePackages 删除的包名列表
     */
    public void deleteFloatGameList(List<String> deletePackages) {
    }
    /**
     * 一次增加多个，包名列表
     * @param addPackages 增加的包名列表
     */
    public void addFloatGameList(List<String> addPackages) {
    }

}
