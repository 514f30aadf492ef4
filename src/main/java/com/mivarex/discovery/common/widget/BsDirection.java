/*
 * Four direction constants, each naming a start edge and the opposite end edge.
 */
package com.mivarex.discovery.common.widget;

public enum BsDirection {
    LEFT_TO_RIGHT,TOP_TO_BOTTOM,RIGHT_TO_LEFT,BOTTOM_TO_TOP
}
