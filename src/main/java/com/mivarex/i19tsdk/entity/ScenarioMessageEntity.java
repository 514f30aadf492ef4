/*
 * Gson data holder pairing a package name with a scenario id, serialized under the keys "Package"
 * and "ScenarioId", plus an optional data string kept under its own field name.
 */
package com.mivarex.i19tsdk.entity;

import com.google.gson.annotations.SerializedName;

public class ScenarioMessageEntity {
    @SerializedName("Package")
    String pkg = "";
    @SerializedName("ScenarioId")
    int scenarioId = 0;

    String data = null;

    public ScenarioMessageEntity(String packageName, int scenarioId) {
        this.pkg = packageName;
        this.scenarioId = scenarioId;
    }

    public ScenarioMessageEntity(String packageName, int scenarioId, String data) {
        this.pkg = packageName;
        this.scenarioId = scenarioId;
        this.data = data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
