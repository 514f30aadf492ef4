package com.mivarex.discovery.discoverer.guarder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of float_game.json (copied from the asset game_record.json): the games allowed to record
 * and the version of that list on the server.
 */
public class GameGuardDo {
    @SerializedName("version")
    private long version;
    @SerializedName("games")
    private List<CellInfo> cellList = new ArrayList<>();

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<CellInfo> getCellList() {
        return cellList;
    }

    public static class CellInfo {
        @SerializedName("packageName")
        private String pkgName;

        public CellInfo(String pkgName) {
            this.pkgName = pkgName;
        }

        public String getPkgName() {
            return pkgName;
        }
    }
}
