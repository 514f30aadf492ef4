package com.mivarex.player.utils;

/**
 * Render and play modes of the players. The render modes have the values the LiteAV player takes.
 */
public class SharkPlayerConstants {
  /** Fills the view, cutting off what does not fit. */
  public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
  /** Shows the whole video, with bars where it does not fill the view. */
  public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
  /** Play/pause control shown. */
  public static final int PLAY_MODE_NATURAL = 0;
  /** Only the video, no controls. */
  public static final int PLAY_MODE_PURE = 1;
}
