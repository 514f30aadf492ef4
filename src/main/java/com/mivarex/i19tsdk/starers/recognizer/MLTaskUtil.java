/*
 * Builds the Bundle of recognition parameters, with each overload calling the shorter one and
 * adding keys: worker_name, then channel, then feature and input_type.
 */
package com.mivarex.i19tsdk.starers.recognizer;

import android.os.Bundle;
import android.os.Parcelable;

public class MLTaskUtil {

    public static Bundle generateRecognizeParams(String name) {
        Bundle params = new Bundle();
        params.putString("worker_name", name);
        return params;
    }

    public static Bundle generateRecognizeParams(String name, int target) {
        Bundle params = generateRecognizeParams(name);
        params.putInt("channel", target);
        return params;
    }

    /**
     * Uses 2 as the input_type when the caller gives none.
     */
    public static Bundle generateRecognizeParams(String name, int target, Parcelable feature) {
        return generateRecognizeParams(name, target, feature, 2);
    }

    /**
     * Later puts go into the same bundle and do not remove earlier keys, so the result holds all
     * four.
     */
    public static Bundle generateRecognizeParams(String name, int target, Parcelable feature, int type) {
        Bundle params = generateRecognizeParams(name, target);
        params.putParcelable("feature", feature);
        params.putInt("input_type", type);
        return params;
    }
}
