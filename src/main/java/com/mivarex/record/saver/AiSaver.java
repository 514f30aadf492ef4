/*
 * A BaseSaver that keeps the base timing values and resets on construction.
 */
package com.mivarex.record.saver;

import com.mivarex.record.base.BaseSaver;

public class AiSaver extends BaseSaver {

    public AiSaver() {
        super();
        reset();
    }

}
