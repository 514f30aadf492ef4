/*
 * Holds the integer ids that the data binding library uses to name bindable variables. The names
 * are sorted in character order, so the uppercase names ItemStr and TimeLineItemVo come first, and
 * they are numbered from 1 to 29. Binding classes pass these ids to setVariable and
 * notifyPropertyChanged. com.mivarex.discovery.common.BR uses the same names and values, so an id
 * stands for the same variable in either package.
 */
package com.mivarex.discovery;

public class BR {
  /**
   * Zero is reserved for _all rather than for any single variable, so real variable ids start at
   * 1.
   */
  public static final int _all = 0;

  public static final int ItemStr = 1;

  public static final int TimeLineItemVo = 2;

  public static final int actionVo = 3;

  public static final int adVo = 4;

  public static final int apmVo = 5;

  public static final int audioStore = 6;

  public static final int checked = 7;

  public static final int columnVo = 8;

  public static final int commentVo = 9;

  public static final int detailVo = 10;

  public static final int editorTab = 11;

  public static final int footer = 12;

  public static final int foreignVo = 13;

  public static final int gameInfo = 14;

  public static final int item = 15;

  public static final int itemChoiceSize = 16;

  public static final int itemVo = 17;

  public static final int landscapeVo = 18;

  public static final int picture = 19;

  public static final int recommendVideo = 20;

  public static final int simpleVideo = 21;

  public static final int skinVo = 22;

  public static final int summaryVo = 23;

  public static final int topicVo = 24;

  public static final int userVo = 25;

  public static final int versionInfo = 26;

  public static final int videoDetailVo = 27;

  public static final int videoVo = 28;

  public static final int vo = 29;
}
