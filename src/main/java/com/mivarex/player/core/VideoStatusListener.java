/*
 * Callbacks for status overlay buttons; only clickReplay must be implemented, and the rest default
 * to doing nothing.
 */
package com.mivarex.player.core;

/**
 * 自定义播放器播放过程中各个状态回调.
 */
public interface VideoStatusListener {
  void clickReplay();

  default void clickShare() {
  }

  default void clickRetry() {
  }

  default void clickFlowPlay() {
  }
}
