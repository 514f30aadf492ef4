/*
 * Refresh-rate choices Smart, 60, 90 and 120 as int codes 0 to 3.
 */
package com.mivarex.game_helper;

public class GameHz {
  public   static final int GAME_HZ_Smart = 0;
   public static final int GAME_HZ_60 = 1;
   public static final int GAME_HZ_90 = 2;
    public static final int GAME_HZ_120 = 3;
}
