// Stand-in for the maker's push client SDK (not served on this machine): only the members this app calls.
package com.mivarex.push.library.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the push broadcasts (action ACTION) and hands each to the callback its EXTRA_TYPE
 * names. Subclasses override the callbacks they need; declare the subclass in the manifest with an
 * intent filter for ACTION.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.mivarex.push.action.MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_REG_ID = "reg_id";
    public static final String EXTRA_MSG_ID = "msg_id";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_NOTIFICATION_ID = "notification_id";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_ARGUMENTS = "arguments";
    public static final int TYPE_REGISTER_SUCCESS = 1;
    public static final int TYPE_REGISTER_FAILED = 2;
    public static final int TYPE_PASS_THROUGH = 3;
    public static final int TYPE_NOTIFICATION_CLICKED = 4;
    public static final int TYPE_COMMAND_RESULT = 5;

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER_SUCCESS:
                onReceiveAppRegistSuccess(context, intent.getStringExtra(EXTRA_REG_ID));
                break;
            case TYPE_REGISTER_FAILED:
                onReceiveAppRegistFailed(context, intent.getIntExtra(EXTRA_CODE, -1), intent.getStringExtra(EXTRA_MESSAGE));
                break;
            case TYPE_PASS_THROUGH:
                ThirdPushMsg msg = new ThirdPushMsg();
                msg.mMsgID = intent.getStringExtra(EXTRA_MSG_ID);
                msg.mPassThroughData = intent.getStringExtra(EXTRA_DATA);
                onReceivePassThroughMessage(context, msg);
                break;
            case TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
                break;
            case TYPE_COMMAND_RESULT:
                onReceiveCommandResult(context, intent.getStringExtra(EXTRA_COMMAND), intent.getIntExtra(EXTRA_CODE, -1),
                        intent.getStringExtra(EXTRA_MESSAGE), intent.getBundleExtra(EXTRA_ARGUMENTS));
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, ThirdPushMsg thirdPushMsg) {
    }

    public void onNotificationMessageClicked(Context context, int notificationId) {
    }

    public void onReceiveAppRegistSuccess(Context context, String regID) {
    }

    public void onReceiveAppRegistFailed(Context context, int returnCode, String message) {
    }

    public void onReceiveCommandResult(Context context, String commandType, int returnCode, String message, Bundle commandArguments) {
    }
}
