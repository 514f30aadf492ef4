// Stand-in for DanmakuFlameMaster (not served on this machine): only the members this app calls.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** Danmakus kept sorted by the comparator; equal items are kept twice only if duplicates are on. */
public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> mItems = new ArrayList<>();
    private final boolean mDuplicateMergingEnabled;
    private final Comparator<BaseDanmaku> mComparator;

    public Danmakus(int sortType, boolean duplicateMergingEnabled, Comparator<BaseDanmaku> comparator) {
        mDuplicateMergingEnabled = duplicateMergingEnabled;
        mComparator = comparator;
    }

    @Override
    public boolean addItem(BaseDanmaku item) {
        if (item == null) return false;
        int at = mComparator == null ? -(mItems.size() + 1) : Collections.binarySearch(mItems, item, mComparator);
        if (at >= 0 && mDuplicateMergingEnabled) return false;
        mItems.add(at >= 0 ? at : -at - 1, item);
        return true;
    }

    @Override
    public int size() {
        return mItems.size();
    }
}
