// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.List;

/** A row of equal-width text tabs; selecting a tab reports its position. */
public class HorizontalTabLayout extends LinearLayout {
    private OnTabSelectedListener mListener;
    private int mSelected = -1;

    public HorizontalTabLayout(Context context) {
        super(context);
    }

    public HorizontalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** iconResIds, when given, holds a drawable shown above each title. */
    public void setTabTitles(List<String> titles, List<Integer> iconResIds, int selected) {
        removeAllViews();
        mSelected = -1;
        for (int i = 0; i < titles.size(); i++) {
            android.widget.TextView tab = new android.widget.TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            if (iconResIds != null) tab.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds.get(i), 0, 0);
            final int position = i;
            tab.setOnClickListener(v -> select(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (selected >= 0 && selected < titles.size()) select(selected);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    private void select(int position) {
        if (position == mSelected) return;
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
        if (mListener != null) mListener.onTabSelected(position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
