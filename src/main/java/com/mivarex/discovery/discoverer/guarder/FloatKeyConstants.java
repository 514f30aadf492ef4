/*
 * Shared keys and codes for messages passed between FloatServiceClient, FloatMessengerService and
 * the observers, plus the fixed location of the game file.
 */
package com.mivarex.discovery.discoverer.guarder;

public class FloatKeyConstants {
    public static final String FILE_NAME = "float_game.json";

    public static final String FILE_PATH = "/storage/emulated/0/Android/data/com.mivarex.discovery";

    public static final String KEY_FILE_AB_PATH = "KEY_FILE_AB_PATH";

    /**
     * Values of Message.what, matched by FloatGameObserver.update.
     */
    public static final int INIT=1;
    public static final int DELETE=2;
    public static final int ADD=3;
    public static final String KEY_DELETE="delete";
    public static final String KEY_ADD="add";
}
