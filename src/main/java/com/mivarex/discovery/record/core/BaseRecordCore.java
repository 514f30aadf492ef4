/*
 * Turns system volume and audio-mode broadcasts into one volume figure for subclasses. A subclass
 * calls registerReceiver to start listening on the application context and unregisterReceiver to
 * stop. Each relevant broadcast makes the inner receiver read the current stream volumes and pass
 * the result to onMediaVolumeChange. The only state shared between the outer class and the
 * receiver is the registration flag and the receiver reference.
 */
package com.mivarex.discovery.record.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.mivarex.discovery.record.base.IBaseRecord;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

public abstract class BaseRecordCore implements IBaseRecord {
  private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";

  private static final String MODE_CHANGED_ACTION = "android.media.MODE_CHANGED_ACTION";
  private static final String EXTRA_MODE_CHANGED_MODE = "android.media.extra.MODE";
  private static final String EXTRA_VOLUME_STREAM_TYPE =
      "android.media.EXTRA_VOLUME_STREAM_TYPE"; // 流类型

  /**
   * Lets unregisterReceiver skip the platform call when nothing is registered, since unregistering
   * an unknown receiver throws.
   */
  private boolean mRegistered = false;
  private VolumeBroadcastReceiver mVolumeBroadcastReceiver;


  /**
   * Both actions go into one filter, so a single receiver instance handles volume and mode changes
   * and a single unregister removes both.
   */
  protected void registerReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(VOLUME_CHANGED_ACTION);
    intentFilter.addAction(MODE_CHANGED_ACTION);
    mVolumeBroadcastReceiver = new VolumeBroadcastReceiver(Utils.getApp());
    Utils.getApp().registerReceiver(mVolumeBroadcastReceiver, intentFilter);
    mRegistered = true;
  }

  /**
   * If unregistering throws, the trace is printed and the flag stays true, so a later call tries
   * again.
   */
  protected void unregisterReceiver() {
    if (mRegistered) {
      try {
        Utils.getApp().unregisterReceiver(mVolumeBroadcastReceiver);
        mRegistered = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Receives the music stream volume, or, in communication mode, the larger of that and three
   * times the voice-call volume; it is called from the broadcast thread of the receiver.
   */
  public abstract void onMediaVolumeChange(int volume);

  private class VolumeBroadcastReceiver extends BroadcastReceiver {
    private final AudioManager mAudioManager;

    public VolumeBroadcastReceiver(Context context) {
      mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts with a null or empty action are dropped before the switch, which could not
      // match them anyway.
      if (StringUtils.isEmpty(intent.getAction())) {
        return;
      }
      switch (intent.getAction()) {
        case VOLUME_CHANGED_ACTION:
          // A missing extra gives -1 and is ignored.
          int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
          // Volume changes on other streams, such as ring or alarm, do not trigger a refresh.
          if (streamType == AudioManager.STREAM_MUSIC || streamType == AudioManager.STREAM_VOICE_CALL) {
            recorderVolumeChange();
          }
          break;

        case MODE_CHANGED_ACTION:
          // A missing extra defaults to MODE_NORMAL and still triggers a refresh.
          int extraMode = intent.getIntExtra(EXTRA_MODE_CHANGED_MODE, AudioManager.MODE_NORMAL);
          // Modes other than in-communication and normal, such as ringtone or in-call, are
          // ignored.
          if (extraMode == AudioManager.MODE_IN_COMMUNICATION || extraMode == AudioManager.MODE_NORMAL) {
            recorderVolumeChange();
          }
          break;
      }
    }

    /**
     * The result is always read again from AudioManager rather than from the intent extras, so
     * both broadcast kinds end up on the same calculation.
     */
    private void recorderVolumeChange() {
      if (mAudioManager != null) {
        int current_volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The voice-call index is scaled by three before the comparison: music at 5 and voice call
        // at 3 gives max(5, 9) = 9, and music at 12 with voice call at 2 gives 12.
        if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
          current_volume =
              Math.max(current_volume, mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3);
        }
        onMediaVolumeChange(current_volume);
      }


    }
  }
}
