package com.mivarex.game_helper.floatgame;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of float_game.json: the games the float service watches and the list version.
 */
public class FloatGameJson {
    private long version;
    private List<FloatGameBean> games = new ArrayList<>();

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<FloatGameBean> getGames() {
        return games;
    }
}
