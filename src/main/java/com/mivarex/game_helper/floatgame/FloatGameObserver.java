package com.mivarex.game_helper.floatgame;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;
import java.util.Observable;

public class FloatGameObserver extends IFloatObserver {

    /**
     * This method is called whenever the observed object is changed. An
     * application calls an <tt>Observable</tt> object's
     * <code>notifyObservers</code> method to have all the object's
     * observers notified of the change.
     *
     * @param o   the observable object.
     * @param arg 消息有无 自己判断
     */
    @Override
    public void update(Observable o, Object arg) {

        //判断是否是消息类型
        if (!(arg instanceof Message)) {
            //不处理
            return;
        }
        Message message = (Message) arg;
        int what = message.what;
        Bundle bundle = message.getData();
        if (bundle == null) {
            return;
        }

        switch (what) {
            case FloatKeyConstants.INIT:  //file ab
                String filePath = bundle.getString(FloatKeyConstants.KEY_FILE_AB_PATH);
                initFloatGameFile(filePath);
                break;
            case FloatKeyConstants.DELETE:
                if (!bundle.containsKey(FloatKeyConstants.KEY_DELETE))
                    break;
                ArrayList<String> deleteList = bundle.getStringArrayList(FloatKeyConstants.KEY_DELETE);
                if (deleteList != null && deleteList.size() > 0) {
                    deleteFloatGameList(deleteList);
                }
                break;
            case FloatKeyConstants.ADD:
                if (!bundle.containsKey(FloatKeyConstants.KEY_ADD))
                    break;
                ArrayList<String> addList = bundle.getStringArrayList(FloatKeyConstants.KEY_ADD);
                if (addList != null && addList.size() > 0) {
                    addFloatGameList(addList);
                }
                break;
            default:
                break;
        }
    }
}
