/*
 * Builds a toolbar with a back hotspot, a title and one switchable style area that holds an icon
 * menu, a radio-button tab strip or a search field. The constructor reads the style from XML
 * attributes, inflates the base layout and fills mStyleContainer by calling at most one of
 * installMenu, installTab or installSearch. setMenuTitles and setTabTitles later clear that
 * container and install again. Every user action goes to the one SimpleListener set with
 * setSimpleListener. For the tab style, mLastSelectedPosition holds the selected position, and
 * SavedState saves and restores it so a recreated view reselects the same tab.
 */
package gxd.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import gxd.sdk.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks only on the back hotspot; menu, tab and search views get their own anonymous
 * listeners.
 */
public class Toolbar extends FrameLayout implements View.OnClickListener {

    /**
     * Values of the gxdToolbarStyle attribute; NONE is the fallback when the attribute is absent,
     * and it leaves the style container empty.
     */
    private static final int TOOLBAR_STYLE_NONE = -1;
    private static final int TOOLBAR_STYLE_MENU = 0;
    private static final int TOOLBAR_STYLE_TAB = 1;
    private static final int TOOLBAR_STYLE_SEARCH = 2;

    /**
     * When there are more menu items than this, the last visible slot becomes a "more" button that
     * opens a popup with the rest.
     */
    private static final int MENU_MAX_VISIBLE_COUNT = 3;
    /**
     * Inclusive bounds on the number of tabs, checked both in the constructor and in setTabTitles.
     */
    private static final int TAB_MIN_COUNT = 2;
    private static final int TAB_MAX_COUNT = 4;

    private static final String TAG = "GxdToolbar";

    private int mStyle;
    private int mMenuResId;
    private int mTabTitlesResId;
    private int mDefaultSelectedTab = 0;
    /**
     * Position of the currently checked tab. New checks are compared against it so onTabSelected
     * fires only on a real change, and it is what SavedState persists.
     */
    private int mLastSelectedPosition;

    private CharSequence mSearchHint;
    private CharSequence[] mTabTitles; // For those [titles] can be dynamically changed.
    private RadioGroup mTabContainer;
    private ViewGroup mStyleContainer;
    /**
     * Two-way mapping between generated RadioButton ids and tab positions, filled by installTab;
     * the RadioGroup callback reports ids, while callers and saved state use positions.
     */
    private Map<Integer, Integer> mIdToPosition = new HashMap<>();
    private Map<Integer, Integer> mPositionToId = new HashMap<>();

    private TextView mToolbarTitle;
    private View mBack;
    private SimpleListener mListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor ends here. A bad tab setup throws IllegalArgumentException, so a
     * faulty layout fails at inflation: no title resource, a tab count outside 2..4, or a default
     * index outside the titles.
     */
    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Gives the toolbar full width and content height when it is created in code without
        // layout params.
        if (getLayoutParams() == null) {
            setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // 这里须注意View的inflate的方法是在View里面的，并非Viewroup里面的
        View rootV = inflate(context, R.layout.ir4s_toolbar_layout, this);
        mStyleContainer = rootV.findViewById(R.id.ir4s_toolbar_style_container);

        // Attributes are read only between here and a.recycle(), so every read must stay before
        // the recycle call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Ir4sToolbar, defStyleAttr, defStyleRes);
        mStyle = a.getInt(R.styleable.Ir4sToolbar_gxdToolbarStyle, TOOLBAR_STYLE_NONE);

        if (mStyle == TOOLBAR_STYLE_MENU) {
            mMenuResId = a.getResourceId(R.styleable.Ir4sToolbar_gxdToolbarMenuResId, 0);
            installMenu(context);
        } else if (mStyle == TOOLBAR_STYLE_SEARCH) {
            // An empty or absent hint falls back to the platform's search_go string.
            CharSequence temp = a.getText(R.styleable.Ir4sToolbar_gxdToolbarSearchHint);
            if (TextUtils.isEmpty(temp)) {
                mSearchHint = Resources.getSystem().getString(android.R.string.search_go);
            } else {
                mSearchHint = temp;
            }
            installSearch(context);
        } else if (mStyle == TOOLBAR_STYLE_TAB) {
            mTabTitlesResId = a.getResourceId(R.styleable.Ir4sToolbar_gxdToolbarTabTitleResId, 0);
            mDefaultSelectedTab = a.getInt(R.styleable.Ir4sToolbar_gxdToolbarDefaultSelectedTab, 0);
            // Starting the last position at the default keeps the initial check from being
            // reported as a change.
            mLastSelectedPosition = mDefaultSelectedTab;

            if (mTabTitlesResId == 0) {
                throw new IllegalArgumentException("Toolbar style is tab, but no tab title resource id was set!");
            } else {
                mTabTitles = context.getResources().getTextArray(mTabTitlesResId);

                if (mTabTitles.length < TAB_MIN_COUNT || mTabTitles.length > TAB_MAX_COUNT) {
                    throw new IllegalArgumentException("Toolbar style is tab, but tab count must be limited in [" + TAB_MIN_COUNT + ", " + TAB_MAX_COUNT + "]!");
                } else if (mDefaultSelectedTab < 0 || mDefaultSelectedTab >= mTabTitles.length) {
                    throw new IllegalArgumentException("Toolbar style is tab, but default selected tab index out of bounds!");
                } else {
                    installTab(context);
                }
            }
        }

        a.recycle();

        // These lookups run after the style is installed and search the whole inflated root
        // layout.
        mBack = rootV.findViewById(R.id.ir4s_toolbar_back_hotspot);
        mToolbarTitle = rootV.findViewById(R.id.ir4s_toolbar_title);
        mBack.setOnClickListener(this);
    }

    /**
     * Turns the menu resource into icon views, reading its items from a PopupMenu. It returns with
     * only a warning on a zero resource id or an empty menu, leaving the style container empty.
     * With up to three items, each gets its own icon. With more, the first two get icons and the
     * third slot shows the "more" drawable. Example: five items give icons for items 0 and 1, and
     * a popup listing items 2, 3 and 4.
     */
    private void installMenu(final Context context) {
        if (mMenuResId == 0) {
            Log.w(TAG, "installMenu: MenuResId must > 0!");
            return;
        }

        // This popup, anchored to the toolbar, is never shown; it only turns the resource into a
        // Menu.
        PopupMenu tempMenu = new PopupMenu(context, this);
        tempMenu.inflate(mMenuResId);
        final Menu menu = tempMenu.getMenu();
        int menuCount = menu.size();

        if (menuCount <= 0) {
            Log.w(TAG, "installMenu: menus count must > 0!");
            return;
        }

        ViewGroup menuStyleContainer = (ViewGroup) LayoutInflater.from(context).
                inflate(R.layout.ir4s_toolbar_style_menu, mStyleContainer, false);

        if (menuCount <= MENU_MAX_VISIBLE_COUNT) {
            for (int i = 0; i < menuCount; i++) {
                final MenuItem item = menu.getItem(i);
                ImageView menuView = (ImageView) LayoutInflater.from(context).
                        inflate(R.layout.ir4s_toolbar_menu_view, menuStyleContainer, false);
                menuView.setImageDrawable(item.getIcon());
                menuView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For direct icon clicks the listener's boolean result is ignored.
                        if (mListener != null) mListener.onMenuItemClick(item);
                    }
                });
                menuStyleContainer.addView(menuView);
            }
        } else {
            for (int i = 0; i < MENU_MAX_VISIBLE_COUNT; i++) {
                final MenuItem item = menu.getItem(i);
                ImageView menuView = (ImageView) LayoutInflater.from(context).
                        inflate(R.layout.ir4s_toolbar_menu_view, menuStyleContainer, false);
                // Only the last slot (index 2) becomes the overflow button; menu item 2 gets no
                // icon and appears only in the popup.
                if (i == MENU_MAX_VISIBLE_COUNT - 1) {
                    menuView.setImageResource(R.drawable.gxd_ic_more);
                    menuView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each click builds a fresh popup from the full menu resource,
                            // anchored to the tapped "more" view.
                            PopupMenu target = new PopupMenu(context, v);
                            target.inflate(mMenuResId);
                            Menu subMenu = target.getMenu();
                            // Removes, by id, the items already shown as icons (indexes 0 and 1 of
                            // the original menu), so the popup lists only the remainder.
                            for (int j = 0; j < MENU_MAX_VISIBLE_COUNT - 1; j++) {
                                subMenu.removeItem(menu.getItem(j).getItemId());
                            }
                            target.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    // Returns false when no listener is set, so the popup treats
                                    // the click as not handled.
                                    return mListener != null && mListener.onMenuItemClick(item);
                                }
                            });
                            target.show();
                        }
                    });
                } else {
                    menuView.setImageDrawable(item.getIcon());
                    menuView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) mListener.onMenuItemClick(item);
                        }
                    });
                }
                menuStyleContainer.addView(menuView);
            }
        }

        mStyleContainer.addView(menuStyleContainer);
    }

    /**
     * Creates one RadioButton per entry of mTabTitles, gives each a freshly generated view id
     * recorded in both maps, then checks the default tab. The default is checked before the change
     * listener is attached, so setting up the tabs does not call onTabSelected.
     */
    private void installTab(Context context) {
        int count = mTabTitles.length;

        mTabContainer = (RadioGroup) LayoutInflater.from(context).
                inflate(R.layout.ir4s_toolbar_style_tab, mStyleContainer, false);

        for (int i = 0; i < count; i++) {
            RadioButton tabTitleView = (RadioButton) LayoutInflater.from(context).
                    inflate(R.layout.ir4s_toolbar_tab_title_view, mTabContainer, false);

            int viewId = View.generateViewId();
            tabTitleView.setId(viewId);
            tabTitleView.setText(mTabTitles[i]);

            mTabContainer.addView(tabTitleView);

            mIdToPosition.put(viewId, i);
            mPositionToId.put(i, viewId);
        }

        // Falls back to the first tab if the default position has no id; because callers check the
        // range first, the default lookup is expected to succeed.
        Integer defaultSelectedTabId = mPositionToId.get(mDefaultSelectedTab);
        Integer firstTabId = mPositionToId.get(0);

        if (defaultSelectedTabId != null) {
            mTabContainer.check(defaultSelectedTabId);
        } else if (firstTabId != null) {
            mTabContainer.check(firstTabId);
        } else {
            Log.e(TAG, "First tab id is null, sth must be error!");
        }

        // The callback ignores ids whose button is missing or not checked. Only a checked button
        // at a new position updates mLastSelectedPosition and notifies the listener. Example: with
        // tab 1 selected, checking tab 1 again does nothing, while checking tab 3 stores 3 and
        // calls onTabSelected(3).
        mTabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton tab = group.findViewById(checkedId);
                if (tab != null && tab.isChecked()) {
                    Integer position = mIdToPosition.get(checkedId);
                    // position is an Integer compared with an int, so it is unboxed and compared
                    // by value.
                    if (position != null && position != mLastSelectedPosition) {
                        mLastSelectedPosition = position;
                        if (mListener != null) mListener.onTabSelected(position);
                    }
                }
            }
        });

        mStyleContainer.addView(mTabContainer);
    }


    /**
     * Inflates the search layout, applies the hint and links a tip label to the text field; each
     * text change updates the label and is passed on to afterTextChanged.
     */
    private void installSearch(final Context context) {
        View searchContainer = LayoutInflater.from(context).
                inflate(R.layout.ir4s_toolbar_style_search, mStyleContainer, false);

        TextView tip = searchContainer.findViewById(R.id.ir4s_toolbar_style_search_tv);

        EditText et = searchContainer.findViewById(R.id.ir4s_toolbar_style_search_et);
        et.setHint(mSearchHint);

        final SearchTipView tipView = new SearchTipView(tip, et);

        et.setSimpleListener(new EditText.SimpleListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // An empty field puts the tip back in search mode; any text switches it to cancel
                // mode.
                tipView.setIsSearch(s.length() == 0);
                if (mListener != null) mListener.afterTextChanged(s);
            }
        });

        mStyleContainer.addView(searchContainer);
    }

    /**
     * Set the toolbar label.
     *
     * @param title label text
     */
    public void setTitle(CharSequence title) {
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    /**
     * Set the toolbar label by given resId.
     *
     * @param resId of label string, cannot <= 0
     */
    public void setTitle(int resId) {
        // Ids of zero or less are ignored and the title stays unchanged.
        if (resId > 0) {
            setTitle(getResources().getString(resId));
        }
    }

    public void setSimpleListener(SimpleListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The id check makes sure only the back hotspot triggers onBackClick.
        if (v.getId() == R.id.ir4s_toolbar_back_hotspot) {
            if (mListener != null) mListener.onBackClick();
        }
    }

    /**
     * Switches to the menu style at runtime and discards whatever style views were installed; if
     * installMenu rejects the resource, the container is left empty.
     */
    public void setMenuTitles(Context context, int menuResId) {
        mMenuResId = menuResId;
        mStyle = TOOLBAR_STYLE_MENU;
        mStyleContainer.removeAllViews();
        installMenu(context);
    }

    /**
     * Replaces the tabs at runtime and forces the tab style. A null list only logs a warning and
     * changes nothing. A size outside 2..4 or an out-of-range default throws before any state
     * changes.
     */
    public void setTabTitles(List<CharSequence> tabTitles, int defaultSelectedTab) {
        if (tabTitles != null) {
            int count = tabTitles.size();
            if (count < TAB_MIN_COUNT || count > TAB_MAX_COUNT) {
                throw new IllegalArgumentException("Tab count must be limited in [" + TAB_MIN_COUNT + ", " + TAB_MAX_COUNT + "]!");
            } else if (defaultSelectedTab < 0 || defaultSelectedTab >= count) {
                throw new IllegalArgumentException("Default selected tab index out of bounds!");
            } else {
                mStyle = TOOLBAR_STYLE_TAB;
                mDefaultSelectedTab = defaultSelectedTab;
                mLastSelectedPosition = mDefaultSelectedTab;
                this.mTabTitles = tabTitles.toArray(new CharSequence[0]);
                // The old RadioGroup's listener is cleared before removal, so the detached group
                // can no longer report positions to mListener.
                if (mStyleContainer.getChildCount() == 1) {
                    int index = mStyleContainer.getChildCount() - 1;
                    View lastView = mStyleContainer.getChildAt(index);
                    if (lastView instanceof RadioGroup) ((RadioGroup) lastView).setOnCheckedChangeListener(null);
                }
                mStyleContainer.removeAllViews();
                // installTab checks the new default before attaching its listener, so replacing
                // the tabs does not fire onTabSelected.
                installTab(getContext());
            }
        } else {
            Log.w(TAG, "setTabTitles: null titles!");
        }
    }

    /**
     * Only onBackClick is required; the other callbacks do nothing by default, and onMenuItemClick
     * returns false by default.
     */
    public abstract static class SimpleListener {
        public void afterTextChanged(Editable s) {
        }

        public boolean onMenuItemClick(MenuItem item) {
            return false;
        }

        public void onTabSelected(int position) {
        }

        public abstract void onBackClick();
    }

    /**
     * Parcels only the selected tab position on top of the superclass state; the write order in
     * writeToParcel must match the read order in the Parcel constructor.
     */
    static class SavedState extends BaseSavedState {
        public int lastSelectedPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            lastSelectedPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(lastSelectedPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public String toString() {
            return "Toolbar.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " lastSelectedPosition=" + lastSelectedPosition + "}";
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Only the tab style returns a SavedState; every other style returns the superclass state
        // unchanged.
        if (mStyle == TOOLBAR_STYLE_TAB) {
            SavedState ss = new SavedState(superState);
            ss.lastSelectedPosition = mLastSelectedPosition;
            return ss;
        }
        return superState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not a SavedState, including plain superclass state from styles other
        // than tab, is passed straight through.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // Checking the saved tab fires the RadioGroup listener, which updates
        // mLastSelectedPosition and calls onTabSelected. A saved position with no current tab id
        // is ignored.
        if (mTabContainer != null && ss.lastSelectedPosition != mLastSelectedPosition) {
            Integer tabId = mPositionToId.get(ss.lastSelectedPosition);
            if (tabId != null) {
                mTabContainer.check(tabId);
            }
        }
    }

    /**
     * Switches a label beside the search field between the platform's search_go and cancel
     * strings; in cancel mode, a tap on the label clears the field.
     */
    private static class SearchTipView {
        private TextView mTip;
        private EditText mEt;
        private boolean mIsSearch;

        private SearchTipView(TextView tip, EditText et) {
            mTip = tip;
            mEt = et;

            // The starting mode follows whatever text the field already holds.
            mIsSearch = TextUtils.isEmpty(et.getText());
            setText();

            mTip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click sets the flag but does not refresh the label; the label text
                    // changes only through setIsSearch.
                    if (!mIsSearch) {
                        mIsSearch = true;
                        mEt.setText("");
                    }
                }
            });
        }

        private void setIsSearch(boolean isSearch) {
            mIsSearch = isSearch;
            setText();
        }

        /**
         * Reads from system resources, so the label uses the platform's own strings rather than
         * the app's resources.
         */
        private void setText() {
            Resources resources = Resources.getSystem();
            mTip.setText(resources.getString(mIsSearch ? android.R.string.search_go : android.R.string.cancel));
        }
    }

}
