/*
 * Abstract contract for a recorder that subclasses fill in: starting and stopping, trigger-driven
 * recording and its stop, volume changes, restart with a completion callback, destruction, and
 * reporting a current recorder package.
 */
package com.mivarex.record.core.base;

import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;

public abstract class AbsRecorder {
    public interface RestartDoneCallback {
        void restartDone();
    }

    public abstract String getCurrentRecorderPkg();

    public abstract void onTriggerRecord(TriggerParamsBean triggerBean,SnapshotBoardBean snapshotBoardBean);

    public abstract void onTriggerStopRecord();

    public abstract void onMediaVolumeChange(int newVolume);

    public abstract void recordStart();

    public abstract void recordStop();

    public abstract void restart(RestartDoneCallback callback);

    public abstract void onRecordDestroy();
}
