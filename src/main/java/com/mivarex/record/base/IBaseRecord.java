/*
 * Declares the recorder lifecycle: start, stop and destroy, plus a trigger that carries an Intent
 * and a trigger type.
 */
package com.mivarex.record.base;

import android.content.Intent;

import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;

public interface IBaseRecord {
    public void onRecordStart();
    public void onRecordStop();
    public void onRecordDestroy();
    public void onTriggerRecord(Intent data, TriggerParamsBean.TriggerType triggerType);
}
