/*
 * A list-row view group that lazily creates an icon, title, summary, hint, label, arrow and
 * right-hand widget container, and adds each child only when something asks for it. The
 * constructor reads styled attributes and creates just the children whose attribute is set. It
 * also inflates an optional widget layout, and when that layout holds a compound button, the
 * button mirrors the row's checked state and a click on the row toggles it. onMeasure sizes the
 * icon, widget and arrow first, then measureContent fits the label and the stacked texts into the
 * width left over. Measurement writes its results into SizeParams and mContentHeight, and onLayout
 * reads them back, so layout relies on a prior measure pass.
 */
package gxd.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gxd.sdk.R;

/**
 * The checked state lives in mChecked and, when one was inflated, in mCompoundButton as well; the
 * row registers itself as its own click listener only in that second case.
 */
public class ItemView extends ViewGroup implements Checkable , View.OnClickListener{

	private TextView mTitleView;
	private TextView mHintView;
	private TextView mLabelView;
	private TextView mSummaryView;
	private ImageView mArrowView;
	private ClipImageView mIconView;
	private ViewGroup mWidgetContainer;
	private View mRightButton;

	private boolean mChecked;
	
	private int mLableLength = -1;
	private static final int NONE = -1;
	private int mTitleLength = -1;
	private int mSummaryLength = -1;

	/**
	 * Sum of the measured heights of the title, summary and hint; measureContent writes it and
	 * onMeasure and onLayout read it.
	 */
	private int mContentHeight;
	
	/**
	 * Larger of the display's two pixel dimensions, so the long-mode threshold is the same in
	 * either orientation.
	 */
	private int mScreenLong;
	private int mScreenShort;
	private static final int LONG_LENGTH = 1;
	private static final int SHORT_LENGTH = 0;

	/**
	 * Scratch values shared between onMeasure, measureContent and onLayout; margins are loaded
	 * once, the rest is recomputed each measure pass.
	 */
	private SizeParams mSizeParams;

	/**
	 * Copied into the icon view only when that view is created, so changing it later does not
	 * affect an existing icon.
	 */
	private boolean mClipIcon = true;
	private static final int LARGE_ICON = 1;
	private static final int SMALL_ICON = 2;
	/**
	 * LARGE_ICON selects the large icon layout; any other value, including the SMALL_ICON default,
	 * selects the small one.
	 */
	private int mIconSize;
	private CompoundButton mCompoundButton;
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
	
	public ItemView(Context context){
		this(context, null);
	}

    /**
     * Falls back to the gxdItemViewStyle theme attribute for default styling.
     */
    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gxdItemViewStyle);
    }
    
    /**
     * Screen size and margins are loaded before anything can be measured. setChecked below runs
     * before mCompoundButton exists, so at that point it only stores mChecked; the button picks
     * the value up further down.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenSize();
        initSizeParam(context);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Ir4sItemView,
                defStyle, 0);

        Drawable icon = t.getDrawable(R.styleable.Ir4sItemView_android_icon);
        CharSequence title = t.getText(R.styleable.Ir4sItemView_android_title);
        CharSequence summary = t.getText(R.styleable.Ir4sItemView_android_summary);
        CharSequence label = t.getText(R.styleable.Ir4sItemView_android_label);
        CharSequence hint = t.getText(R.styleable.Ir4sItemView_android_hint);
        int layoutResId = t.getResourceId(R.styleable.Ir4sItemView_android_widgetLayout, 0);
        boolean hasArrow = t.getBoolean(R.styleable.Ir4sItemView_gxdHasArrow, false);
        boolean checked = t.getBoolean(R.styleable.Ir4sItemView_android_checked, false);
        // Must be read before getIconView runs below, because it decides which icon layout gets
        // inflated.
        mIconSize = t.getInt(R.styleable.Ir4sItemView_gxdIconSize, SMALL_ICON);
        mClipIcon = t.getBoolean(R.styleable.Ir4sItemView_gxdClipIcon, true);
        t.recycle();
        setChecked(checked);
        
		// Each child is created only when its attribute is present, so an unset attribute leaves
		// no child for measure and layout to handle.
		if (null != icon) {
			getIconView().setImageDrawable(icon);
		}

        if (!TextUtils.isEmpty(title)) {
	        getTitleView().setText(title);
        }

        if (!TextUtils.isEmpty(summary)) {
	        getSummaryView().setText(summary);
        }

        if (!TextUtils.isEmpty(label)) {
        	getLabelView().setText(label);
        }

        if (!TextUtils.isEmpty(hint)) {
        	getHintView().setText(hint);
        }
        
        if (hasArrow) {
        	// Called only to create and add the arrow; the returned view is not needed here.
        	getArrowView();
        }
		
		// The widget layout is inflated into the FrameLayout container, and the two well-known ids
		// are then looked up inside it.
		if (0 != layoutResId) {
			ViewGroup group = getRightWidget();
	        LayoutInflater inflater = LayoutInflater.from(context);
	        inflater.inflate(layoutResId, group);
	        mCompoundButton = group.findViewById(R.id.gxd_compound_button);
	        if (null != mCompoundButton) {
	        	mCompoundButton.setChecked(mChecked);
	        	// mChecked is updated before the outside listener is called, so isChecked already
	        	// returns the new value inside that callback.
	        	mCompoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
	        		@Override
	        		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        			mChecked = isChecked;
	        			if (null != mOnCheckedChangeListener) {
	        				mOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
	        			}
	        		}
	        	});
	        	// Clicking anywhere on the row toggles the button, but only when a compound button
	        	// was found.
	        	this.setOnClickListener(this);
	        }
	        // When this view exists, onMeasure gives the widget container a fixed width from
	        // resources instead of the leftover width.
	        mRightButton = group.findViewById(R.id.gxd_right_button);
		}
		
		// Stops this view saving its own instance state; the widget container also opts out of
		// being saved by its parent.
		setSaveEnabled(false);
    }
    
    
    //===========================================================================================//
    //												LAYOUT											 //
    //===========================================================================================//
    
    
    public ImageView getIconView() {
    	// The icon is inflated with this view as the parent but not attached, so its layout
    	// attributes are parsed through generateLayoutParams into ItemView.LayoutParams, which
    	// onMeasure casts back.
    	if (null == mIconView) {
			int layoutId = mIconSize == LARGE_ICON ? R.layout.gxd_itemview_icon_large : R.layout.gxd_itemview_icon_small;
			LayoutInflater factory = LayoutInflater.from(getContext());
			// The root of either icon layout has to be a ClipImageView, or this cast fails.
			mIconView = (ClipImageView) factory.inflate(layoutId, this, false);
			mIconView.setNeedClip(mClipIcon);
			addView(mIconView);
		}
		return mIconView;
	}

	public TextView getTitleView(){
		if (null == mTitleView) {
			// Text views get their look from a style resource; addView without params gives them
			// wrap-content default layout params.
			mTitleView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewTitle);
			addView(mTitleView);
		}
		return mTitleView;
	}

	public TextView getSummaryView(){
		if (null == mSummaryView) {
			mSummaryView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewSummary);
			addView(mSummaryView);
		}
		return mSummaryView;
	}
	
	public TextView getLabelView(){
		if (null == mLabelView) {
			mLabelView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewLabel);
			addView(mLabelView);
		}
		return mLabelView;
	}
	
	public TextView getHintView(){
		if (null == mHintView) {
			mHintView = new TextView(getContext(), null, 0, R.style.Ir4sItemViewHint);
			addView(mHintView);
		}
		return mHintView;
	}

	public ImageView getArrowView(){
		if (null == mArrowView) {
			mArrowView = new ImageView(getContext(), null, 0, R.style.Ir4sItemViewArrow);
			addView(mArrowView);
		}
		return mArrowView;
	}

	public ViewGroup getRightWidget(){
		if (null == mWidgetContainer) {
			// The container's width depends on whether a right button exists inside it; its height
			// is measured unspecified.
			mWidgetContainer = new FrameLayout(getContext());
			mWidgetContainer.setSaveFromParentEnabled(false);
			addView(mWidgetContainer);
		}
		return mWidgetContainer;
	}

    /**
     * @see android.view.View#measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	// Only the size of the width spec is used, whatever its mode.
    	int width = MeasureSpec.getSize(widthMeasureSpec);
    	int paddingLeft = getPaddingLeft();
    	int paddingRight = getPaddingRight();
    	int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    	int availableWidth = width - paddingLeft - paddingRight;
    	int unspecifiedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    	// Long mode applies when the width exceeds 80% of the screen's long side. With a long side
    	// of 1920, the threshold is 1536; a width of 1600 is long and caps the content at 1344
    	// (70% of 1920).
    	boolean isLongMode = isLongItemView(width);
        if (isLongMode) {
        	mSizeParams.contentMaxWidth = (int) (mScreenLong * 0.7f);
        } else {
        	mSizeParams.contentMaxWidth = width;
        }
    	
        int contentHeight = 0;
        
        if (hasView(mIconView)) {
        	LayoutParams lp = (LayoutParams) mIconView.getLayoutParams();
        	// The parent width spec is narrowed to the icon's own layout width; the variable is
        	// reassigned before it is used again.
        	widthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
        	int iconHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
        	mIconView.measure(widthMeasureSpec, iconHeightSpec);
        	// topMargin serves as both the top and the bottom icon margin. For example, a 48 px
        	// icon with an 8 px margin needs 64 px of height.
        	mSizeParams.iconMarginVertical = lp.topMargin;
        	mSizeParams.iconMarginEnd = lp.rightMargin;
        	availableWidth -= mIconView.getMeasuredWidth() + mSizeParams.iconMarginEnd;
        	contentHeight = mIconView.getMeasuredHeight() + 2 * mSizeParams.iconMarginVertical;
        	mSizeParams.contentMaxWidth -= mIconView.getMeasuredWidth() + mSizeParams.iconMarginEnd;
        }
       
        if (hasView(mWidgetContainer)) {
        	// A right button gets a fixed EXACTLY width that depends on mode; any other widget may
        	// take at most the remaining width.
        	if (hasView(mRightButton)) {
        		if (isLongMode) {
        			widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelOffset(R.dimen.gxd_long_itemview_button_width), MeasureSpec.EXACTLY);
        		} else {
        			widthMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelOffset(R.dimen.gxd_short_itemview_button_width), MeasureSpec.EXACTLY);
        		}
        	} else {
        		widthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST);
        	}
        	mWidgetContainer.measure(widthMeasureSpec, unspecifiedSpec);
        	// The widget's width and the gap before it are taken out of the width left for the
        	// arrow, label and text.
        	availableWidth -= mWidgetContainer.getMeasuredWidth() + mSizeParams.marginBeforeWidget;
        }
        
        if (hasView(mArrowView)) {
        	widthMeasureSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST);
        	mArrowView.measure(widthMeasureSpec, unspecifiedSpec);
        	availableWidth -= mArrowView.getMeasuredWidth() + mSizeParams.marginBeforeLabel;
        }
        
        // The label may use a fifth of the total width, less the arrow's width. For example, a
        // width of 1000 with a 40 px arrow leaves 160.
        if (isLongMode) {
        	mSizeParams.longLabel = width / 5;
        	mSizeParams.shortLabel = width / 5;
        } else {
        	mSizeParams.longLabel = width / 5;
        	mSizeParams.shortLabel = width / 5;
        }
      
        if (hasView(mArrowView)) {
        	mSizeParams.longLabel -= mArrowView.getMeasuredWidth();
        	mSizeParams.shortLabel -= mArrowView.getMeasuredWidth();
        }
        
        // Reset here because measureContent writes the line count only when a summary is shown;
        // otherwise a stale count from an earlier pass would remain.
        mSizeParams.summaryLineCount = 0;
        measureContent(availableWidth, width, mSizeParams.longLabel);
        // A summary of more than one line gets the multi-line vertical margin; otherwise the
        // single-line margin applies.
        if (mSizeParams.summaryLineCount > 1) {
        	mSizeParams.titleMarginVertical = mSizeParams.contentMarginMulti;
        } else {
        	mSizeParams.titleMarginVertical = mSizeParams.contentMarginSingle;
        }
		
        
        // For example, text 60 px tall with 12 px margins needs 84. An icon block of 64 is
        // shorter, so 84 wins. An icon block of 100 keeps 100 and centers the text with margins of
        // (100 - 60) / 2 = 20.
        int textHeight = mContentHeight + 2 * mSizeParams.titleMarginVertical;
        if (contentHeight > textHeight) {
        	// The icon is taller than the text: center the text vertically
        	mSizeParams.titleMarginVertical = (contentHeight - mContentHeight) / 2;
        } else {
        	contentHeight = textHeight;
        }
        
        // The measured height is the computed content height; the height spec is not consulted.
        setMeasuredDimension(width, contentHeight);
    }

    /**
     * Measures the label and the text views.
     *
     * @return true if the label is wider than the short label width and any text spans the full width or several lines
     */
    private boolean measureContent(int availableWidth, int width, int labelWidth) {
    	
    	boolean multiLine;
    	// Text heights are unconstrained so that wrapped lines add to the total height.
    	int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    	int widthMeasureSpec;
    	
    	boolean labelMultiLine = false;
    	if (hasTextView(mLabelView)) {
    		// The label is measured first because its width and the gap before it reduce the room
    		// left for the text column.
    		widthMeasureSpec = MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST);
    		mLabelView.measure(widthMeasureSpec, heightMeasureSpec);
    		availableWidth = availableWidth - mLabelView.getMeasuredWidth() - mSizeParams.marginBeforeLabel;
    		labelMultiLine = (mLabelView.getMeasuredWidth() > mSizeParams.shortLabel);
    	} else {
    		labelMultiLine = false;
    	}
    	
    	// Each text view may use no more than the lesser of the leftover width and the mode's
    	// content cap. For example, 900 leftover against a 700 cap gives 700.
    	int availableContentWidth = Math.min(availableWidth, mSizeParams.contentMaxWidth);
    	
    	boolean titleMultiLine;
    	int contentHeight = 0;
    	if (hasTextView(mTitleView)) {
    		widthMeasureSpec = MeasureSpec.makeMeasureSpec(availableContentWidth, MeasureSpec.AT_MOST);
    		mTitleView.measure(widthMeasureSpec, heightMeasureSpec);
    		contentHeight += mTitleView.getMeasuredHeight();
    		// A title that fills the whole allowed width counts as wrapped.
    		titleMultiLine = (mTitleView.getMeasuredWidth() >= availableContentWidth);
    	} else {
    		titleMultiLine = false;
    	}

    	boolean summaryMultiLine;
    	if (hasTextView(mSummaryView)) {
    		widthMeasureSpec = MeasureSpec.makeMeasureSpec(availableContentWidth, MeasureSpec.AT_MOST);
    		mSummaryView.measure(widthMeasureSpec, heightMeasureSpec);
    		int lineCount = mSummaryView.getLineCount();
			contentHeight += mSummaryView.getMeasuredHeight();
			summaryMultiLine = (lineCount > 1);
			mSizeParams.summaryLineCount = lineCount;
    	} else {
    		summaryMultiLine = false;
    	}
    	
    	boolean hintMultiLine;
    	if (hasTextView(mHintView)) {
    		widthMeasureSpec = MeasureSpec.makeMeasureSpec(availableContentWidth, MeasureSpec.AT_MOST);
    		mHintView.measure(widthMeasureSpec, heightMeasureSpec);
    		contentHeight += mHintView.getMeasuredHeight();
    		int lineCount = mHintView.getLineCount();
    		hintMultiLine = (lineCount > 1);
    	} else {
    		hintMultiLine = false;
    	}
        
        multiLine = (labelMultiLine && (titleMultiLine || summaryMultiLine || hintMultiLine));
        
        // Written even when no text view is shown, in which case it is 0.
        mContentHeight = contentHeight;
        
        return multiLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r,
    		int b) {
    	// The text column starts at the left padding, or just right of the icon when there is one.
    	int left = getPaddingLeft();
    	int right = getPaddingRight();
    	int height = b - t;
    	int iconRight;
    	int rightEdge = r - l;
    	int topMargin;
    	
    	// The icon is centered vertically, and the text starts after its end margin.
    	if (hasView(mIconView)) {
	    	iconRight = layoutLeftCenter(mIconView, left, height);
	    	left = iconRight + mSizeParams.iconMarginEnd;
    	}
    	
    	// The text stack starts at the vertical margin chosen in onMeasure, not at the top
    	// padding.
    	topMargin = mSizeParams.titleMarginVertical;
    	if (hasTextView(mTitleView)) {
    		int h = mTitleView.getMeasuredHeight();
    		mTitleView.layout(left, topMargin, left + mTitleView.getMeasuredWidth(), topMargin + h);
    		topMargin += h;
    	}
    	
    	if (hasTextView(mSummaryView)) {
    		int h = mSummaryView.getMeasuredHeight();
    		mSummaryView.layout(left, topMargin, left + mSummaryView.getMeasuredWidth(), topMargin + h);
    		topMargin += h;
    	}
    	
    	if (hasTextView(mHintView)) {
    		int h = mHintView.getMeasuredHeight();
    		mHintView.layout(left, topMargin, left + mHintView.getMeasuredWidth(), topMargin + h);
    	}
    	
    	// The right side packs inward from the right padding: the arrow is outermost, then the
    	// label, then the widget container. Each call returns the left edge that the next view
    	// ends at.
    	rightEdge -= right;
    	if (hasView(mArrowView)) {
    		rightEdge = layoutRightCenter(mArrowView, rightEdge, height);
    	}
    	
    	if (hasTextView(mLabelView)) {
    		rightEdge = layoutRightCenter(mLabelView, rightEdge, height);
    	}
    	
    	if (hasView(mWidgetContainer)) {
    		rightEdge = layoutRightCenter(mWidgetContainer, rightEdge, height);
    	}
    	
    }
    
    /**
     * Lays out the view vertically centered starting at {@code left}; returns its right edge.
     */
    private int layoutLeftCenter(View view, int left, int height) {
    	int width = view.getMeasuredWidth();
    	int h = view.getMeasuredHeight();
    	// For example, a row 84 px tall and a view 48 px tall give a top of 18.
    	int top = (height - h) / 2;
    	view.layout(left, top, left + width, top + h);
    	return left + width;
    }
    
    /**
     * Lays out the view vertically centered ending at {@code right}; returns its left edge.
     */
    private int layoutRightCenter(View view, int right, int height) {
    	int width = view.getMeasuredWidth();
    	int h = view.getMeasuredHeight();
    	int top = (height - h) / 2;
    	view.layout(right - width, top, right, top + h);
    	return right - width;
    }
    
	/**
	 * Children inflated into this view get ItemView.LayoutParams, which the icon measurement
	 * depends on.
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * Returns early when the state is unchanged. Otherwise it walks every child recursively, so
	 * views inside the widget container change state too.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		if (enabled == isEnabled()) {
			return;
		}
		super.setEnabled(enabled);
		final int contentCount = getChildCount();
		for (int i = contentCount - 1; i >= 0; i--) {
			View child = getChildAt(i);
			setEnabledStateOnViews(child, enabled);
		}
	}
	
	private void setEnabledStateOnViews(View child, boolean enabled) {
		child.setEnabled(enabled);
		if (child instanceof ViewGroup) {
			final ViewGroup container = (ViewGroup) child;
			int contentCount = container.getChildCount();
			for(int i = contentCount - 1; i >= 0; i--) {
				setEnabledStateOnViews(container.getChildAt(i), enabled);
			}
		}
	}
	
	/**
	 * GONE children are skipped in both measure and layout; INVISIBLE ones still take space.
	 */
	private boolean hasView(View view){
		return view != null && view.getVisibility() != View.GONE;
	}
	
	/**
	 * A text view also counts as absent when its text is empty.
	 */
	private boolean hasTextView(TextView view) {
		if (hasView(view)) {
			return !TextUtils.isEmpty(view.getText());
		}
		return false;
	}
	
	/**
	 * When the button exists and its state changes, the button's own listener fires and passes the
	 * change on to mOnCheckedChangeListener.
	 */
	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		if (null != mCompoundButton) {
			mCompoundButton.setChecked(checked);
		}
	}
	
	/**
	 * Only one listener is kept; a new one replaces the old, and null removes it.
	 */
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener l) {
		mOnCheckedChangeListener = l;
	}
	
	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}
    
    /**
     * Pixel values; the margins come from resources, and the widths, line count and title margin
     * are recomputed during measure.
     */
    private static class SizeParams {
    	public int contentMaxWidth;
		public int contentMarginMulti;
		public int contentMarginSingle;
		public int summaryLineCount;
		public int titleMarginVertical;
		public int iconMarginVertical;
		public int iconMarginEnd;
		public int marginBeforeWidget;
		public int marginBeforeLabel;
		public int shortLabel;
		public int longLabel;
    }
	
	/**
	 * Margin-aware params; of their margins, only the icon's top and right margins are read.
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

	}

	private void initScreenSize() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		if (dm.heightPixels > dm.widthPixels) {
        	mScreenLong = dm.heightPixels;
        	mScreenShort = dm.widthPixels;
        } else {
        	mScreenShort = dm.heightPixels;
        	mScreenLong = dm.widthPixels;
        }
	}

	/**
	 * The four margin dimensions are read once, at construction.
	 */
	private void initSizeParam(Context context) {
		mSizeParams = new SizeParams();
		Resources resources = context.getResources();
		mSizeParams.contentMarginMulti = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_content_margin_multi);
		mSizeParams.contentMarginSingle = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_content_margin_single);
		mSizeParams.marginBeforeWidget = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_margin_before_widget);
		mSizeParams.marginBeforeLabel = resources.getDimensionPixelOffset(R.dimen.ir4s_itemview_margin_before_label);
	}
	
	/**
	 * Compared against the long side of the screen, so it does not depend on the current
	 * orientation.
	 */
	private boolean isLongItemView(int width) {
		return (width > (mScreenLong * 0.8));
	}

	/**
	 * Registered only when a compound button exists; the check keeps a click from toggling the
	 * state otherwise.
	 */
	@Override
	public void onClick(View v) {
		if (null != mCompoundButton) {
			toggle();
		}
	}

}
