/*
 * Declares an empty player class with no fields or methods.
 */
package com.mivarex.player.core;

public class SimpleVideoPlayer {
}
