/*
 * Listens for system volume and audio-mode broadcasts and passes a recomputed recording volume to
 * subclasses through onMediaVolumeChange. It also offers a static factory that builds a RecordCore
 * from an intent. The mRegistered flag turns an unregister without a prior register into a no-op.
 */
package com.mivarex.record.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.mivarex.record.core.RecordCore;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.StringUtils;

public abstract class BaseRecordCore implements IBaseRecord {

    private static final String EXTRA_MODE_CHANGED_MODE = "android.media.extra.MODE";

    private static final String MODE_CHANGED_ACTION = "android.media.MODE_CHANGED_ACTION";

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    private Context mContext;
    /**
     * Stays true if unregisterReceiver throws, so a later call tries the unregister again.
     */
    private boolean mRegistered = false;

    public BaseRecordCore(Context context) {
        mContext = context;
    }

    protected void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        intentFilter.addAction(MODE_CHANGED_ACTION);
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver(mContext);
        mContext.registerReceiver(mVolumeBroadcastReceiver, intentFilter);
        mRegistered = true;
    }

    protected void unregisterReceiver() {
        if (mRegistered) {
            try {
                mContext.unregisterReceiver(mVolumeBroadcastReceiver);
                mRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static RecordCore getRecorder(Context context, Intent intent) {
        // A missing game_pkg extra becomes an empty string, which is used both for the default
        // config and as the recorder's package.
        String gamingPkg = intent.getStringExtra("game_pkg");
        if (gamingPkg == null) gamingPkg = "";
        RecorderConfig recorderConfig = RecorderConfig.makeDefault(context, gamingPkg);
        // Passes the application context, so the recorder does not keep a reference to the
        // caller's context.
        return new RecordCore(context.getApplicationContext(), recorderConfig, gamingPkg);
    }


    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        private AudioManager mAudioManager;

        public VolumeBroadcastReceiver(Context context) {
            // Uses the context given to BaseRecordCore, not the broadcast's context; if no
            // AudioManager is returned, volume changes are ignored.
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped here, because a switch on a null String would
            // throw.
            if (StringUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case VOLUME_CHANGED_ACTION:
                    // Only media and voice-call changes matter, since those are the two streams
                    // the volume formula reads; a missing extra gives -1, which is ignored.
                    int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                    if (streamType == AudioManager.STREAM_MUSIC || streamType == AudioManager.STREAM_VOICE_CALL) {
                        recorderVolumeChange();
                    }
                    break;
                case MODE_CHANGED_ACTION:
                    // A missing mode extra defaults to MODE_NORMAL, so it still triggers a
                    // recompute; any other mode is ignored.
                    int mode = intent.getIntExtra(EXTRA_MODE_CHANGED_MODE, AudioManager.MODE_NORMAL);
                    if (mode == AudioManager.MODE_IN_COMMUNICATION || mode == AudioManager.MODE_NORMAL) {
                        recorderVolumeChange();
                    }
                    break;
                default:
                    break;
            }

        }

        private void recorderVolumeChange() {
            // Recorder 音量改变时调用，更新内录音量
            if (null != mAudioManager) {
                // 获取媒体音量
                int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 是否通信模式
                if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                    // 获取通信音量
                    int callVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                    // 计算真实音量
                    volume = Math.max(volume, callVolume * 3);
                }
                // This is the same rule BaseRecord uses for its initial volume: in communication
                // mode, media 3 and call 2 give max(3, 6) = 6.
                onMediaVolumeChange(volume);
            }
        }
    }


    public abstract void onMediaVolumeChange(int volume);


}
