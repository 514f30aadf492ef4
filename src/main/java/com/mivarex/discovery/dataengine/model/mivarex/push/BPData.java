package com.mivarex.discovery.dataengine.model.mivarex.push;

/**
 * What a push message or a header (banner/grid) item offers for opening its target; see
 * IPushMapper.IBPData.
 */
public interface BPData {
    IPushMapper.BPType getBPType();

    /** The link to open; null for items that have none. */
    default String getUri() {
        return null;
    }

    long getKeyTimeStamp();

    String getKeyTGLImg();

    String getKeySubTitle();

    String getTitleOrName();

    int getKeyType();

    String getKeyContent();

    String getId();
}
