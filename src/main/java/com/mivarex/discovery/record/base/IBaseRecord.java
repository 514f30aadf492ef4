/*
 * Contract for a recorder driven by trigger intents for recording, GIFs and screenshots, plus
 * start, stop and destroy lifecycle calls.
 */
package com.mivarex.discovery.record.base;

import android.content.Intent;

public interface IBaseRecord {

    void onTriggerRecord(Intent data);

    void onTriggerGif(Intent data);

    void onTriggerScreenShot(Intent data);


    void onRecordStart();

    void onRecordStop();

    void onRecordDestroy();
}
