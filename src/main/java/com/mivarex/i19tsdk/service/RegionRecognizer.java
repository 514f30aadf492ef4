/*
 * Client-side singleton that forwards recognition requests to the "region" service through the
 * IRegionRecognizer binder interface. getInstance runs the common setup, creates the instance once
 * and tries to fetch the service. recoginze repeats the lookup whenever the cached binder is still
 * null. It returns null when the core is not ready or when the call fails.
 */
package com.mivarex.i19tsdk.service;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.mivarex.i19tsdk.I19tCore;
import com.mivarex.i19tsdk.base.IRegionRecognizer;
import com.mivarex.i19tsdk.base.ServiceManagerNative;
import com.mivarex.i19tsdk.utils.ManagerUtil;

import java.util.concurrent.atomic.AtomicReference;

public class RegionRecognizer {

    private static final String TAG = RegionRecognizer.class.getSimpleName();

    public static final String RESULT_IDX = "result_index";
    public static final String RESULT_STRING = "result_string";
    public static final String RESULT_PROB = "result_prob";

    private static final AtomicReference<RegionRecognizer> INSTANCE = new AtomicReference<>();

    /**
     * Volatile so that a binder stored by one thread is seen by other threads calling recoginze.
     */
    private volatile IRegionRecognizer mRemote;

    private RegionRecognizer() {

    }

    public static RegionRecognizer getInstance(Context context) {
        ManagerUtil.commonInit(context);
        RegionRecognizer recognizer;
        // Lock-free creation: a thread whose compareAndSet loses drops its own object and returns
        // the winner's on the next pass, so only the creating thread reaches the lookup below.
        do {
            recognizer = INSTANCE.get();
            if (recognizer != null) {
                return recognizer;
            }
            recognizer = new RegionRecognizer();
        } while (!INSTANCE.compareAndSet(null, recognizer));
        // The service is first looked up when the instance is created. If the core is not
        // ready at that point, mRemote stays null until recoginze looks it up again.
        if (I19tCore.getCore().isI19tReady()) {
            try {
                recognizer.mRemote = IRegionRecognizer.Stub.asInterface(
                    ServiceManagerNative.getService("region"));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "getInstance: ", e);
            }
        }
        return recognizer;
    }

    /**
     * 识别方法，转发给远程服务
     * @param params 识别参数
     * @return 远程服务返回的结果，服务不可用时返回空
     */
    public Bundle recoginze(Bundle params) {
        if (!I19tCore.getCore().isI19tReady()) {
            return null;
        }
        if (mRemote == null) {
            try {
                mRemote = IRegionRecognizer.Stub.asInterface(
                    ServiceManagerNative.getService("region"));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "recoginze: ", e);
            }
        }
        // If the lookup found no service, mRemote is still null; the resulting
        // NullPointerException is caught along with binder errors, and the method returns null.
        try {
            return mRemote.recoginze(params);
        } catch (RemoteException | NullPointerException e) {
            Log.e(TAG, "getMatchUrl: ", e);
        }
        return null;
    }
}
