/*
 * Binder-side implementation of IRecognizerClient that answers getInputSources and getModels with
 * values fixed at build time through the nested Builder, which defaults to flag 0 and an empty
 * list.
 */
package com.mivarex.i19tsdk.starers.recognizer;

import com.mivarex.i19tsdk.starers.img.IRecognizerClient;

import java.util.ArrayList;
import java.util.List;

public class RecognizerClient extends IRecognizerClient.Stub {
    private int mInputSourceFlag;
    private List<String> mModels;

    private RecognizerClient(Builder builder) {
        this.mModels = builder.models;
        this.mInputSourceFlag = builder.inputSourceFlag;
    }

    @Override
    public int getInputSources() {
        return mInputSourceFlag;
    }

    @Override
    public List<String> getModels() {
        return mModels;
    }

    public static class Builder {
        private int inputSourceFlag = 0;
        private List<String> models = new ArrayList<>();

        public Builder() {
        }

        public Builder setInputSourceFlag(int flag) {
            inputSourceFlag = flag;
            return this;
        }

        /**
         * Stores the given list reference itself, so later changes to it show through getModels;
         * passing null makes getModels return null.
         */
        public Builder setModels(List<String> models) {
            this.models = models;
            return this;
        }

        public RecognizerClient build() {
            return new RecognizerClient(this);
        }
    }
}
