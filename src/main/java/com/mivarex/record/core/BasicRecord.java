/*
 * Concrete recorder with no behaviour of its own; the constructor forwards context, config and
 * package name to BaseRecord.
 */
package com.mivarex.record.core;

import android.content.Context;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.util.RecorderConfig;

public class BasicRecord extends BaseRecord {
    public BasicRecord(Context context, RecorderConfig mConfig, String pkgName) {
        super(context, mConfig, pkgName);
    }
}
