/*
 * Builds a progress bar with optional caption rows above and below it. The constructor reads XML
 * attributes that choose which captions show and the bar's background color, then init inflates
 * the layout and binds the child views. setProgress passes the value to the inner bar, stores the
 * completed fraction, and posts a message so the handler later writes that fraction as a
 * percentage into the top-right caption. The attributes must be read before init, because init
 * uses the flags and the color.
 */
package gxd.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gxd.sdk.R;
import gxd.widget.colorfulview.ColorProgressbar;

public class ColorProgressbarView extends LinearLayout {
    private static final int UPDATE_PROGRESS_PERCENT = 0;
    private TextView mTopLeftText;
    private TextView mTopRightText;
    private TextView mButtomLeftText;
    private TextView mButtomRightText;
    private ColorProgressbar mColorProgressbarView;
    private RelativeLayout mTopTextlayout;
    private RelativeLayout mButtomTextlayout;
    private boolean mIsShowbuttomLeftText = false;
    private boolean mIsShowbuttomRightText = false;
    private boolean mIsShowTopLeftText = false;
    private boolean mTsShowTopRightText = false;
    private long mMaxProgress = 100;
    private float mPartition;
    private Handler mViewUpdateHandler;
    /**
     * Field initializers run after the superclass constructor, so getResources works here; this
     * value is kept whenever the XML leaves backgroundColor unset.
     */
    private int mBackgroundColor = getResources().getColor(R.color.ir4s_color_progressbar_bg);

    public ColorProgressbarView(Context context) {
        this(context, null);
    }

    public ColorProgressbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each read below falls back to the field's current value, so a missing attribute keeps
        // the default shown above.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorfulProgressbar);
        mIsShowbuttomLeftText = a.getBoolean(R.styleable.ColorfulProgressbar_isShowbuttomLeftText,
                mIsShowbuttomLeftText);
        mIsShowbuttomRightText = a.getBoolean(R.styleable.ColorfulProgressbar_isShowbuttomRightText,
                mIsShowbuttomRightText);
        mTsShowTopRightText = a.getBoolean(R.styleable.ColorfulProgressbar_isShowTopRightText, mTsShowTopRightText);
        mIsShowTopLeftText = a.getBoolean(R.styleable.ColorfulProgressbar_isShowTopLeftText, mIsShowTopLeftText);
        mBackgroundColor = a.getColor(R.styleable.ColorfulProgressbar_backgroundColor, mBackgroundColor);
        a.recycle();
        init();
    }

    private void init() {
        // Inflating into this must come before the findViewById calls; a layout from getLayoutId
        // that lacks any of these ids leaves that field null.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        mTopLeftText = findViewById(R.id.topLeftText);
        mTopRightText = findViewById(R.id.topRightText);
        mButtomLeftText = findViewById(R.id.buttomLeftText);
        mButtomRightText = findViewById(R.id.buttomRightText);
        mColorProgressbarView = findViewById(R.id.colorProgressbarView);
        mTopTextlayout = findViewById(R.id.topTextlayout);
        mButtomTextlayout = findViewById(R.id.buttomTextlayout);
        mColorProgressbarView.setBackgroundColor(mBackgroundColor);
        // Each row is shown or hidden by its own texts.
        if (mIsShowTopLeftText || mTsShowTopRightText) {
            // A row with no shown text is set to GONE so it takes no space.
            mTopTextlayout.setVisibility(VISIBLE);
        } else if (!mIsShowTopLeftText && !mTsShowTopRightText) {
            mTopTextlayout.setVisibility(GONE);
        }
        if (mIsShowbuttomLeftText || mIsShowbuttomRightText) {
            mButtomTextlayout.setVisibility(VISIBLE);
        } else if (!mIsShowbuttomLeftText && !mIsShowbuttomRightText) {
            mButtomTextlayout.setVisibility(GONE);
        }
        // Hidden texts are INVISIBLE rather than GONE, so the remaining text in a visible row
        // keeps its slot.
        mTopLeftText.setVisibility(mIsShowTopLeftText ? View.VISIBLE : View.INVISIBLE);
        mTopRightText.setVisibility(mTsShowTopRightText ? View.VISIBLE : View.INVISIBLE);
        mButtomLeftText.setVisibility(mIsShowbuttomLeftText ? View.VISIBLE : View.INVISIBLE);
        mButtomRightText.setVisibility(mIsShowbuttomRightText ? View.VISIBLE : View.INVISIBLE);
        // The handler has no explicit Looper, so it runs messages on the thread that built the
        // view.
        mViewUpdateHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == UPDATE_PROGRESS_PERCENT) {
                    setTopRightText();
                }
            }
        };
    }

    /**
     * Subclasses can override this to supply another layout with the same view ids.
     */
    protected int getLayoutId() {
        return R.layout.ir4s_color_progress_view;
    }

    /**
     * @Desciption プログレスバーの進行状況
     */
    public void setProgress(long progress) {
        mColorProgressbarView.setProgress(progress);
        // mMaxProgress stays 100 in this class, so progress 45 gives 0.45.
        mPartition = (float) progress / (float) mMaxProgress;
        // Only one update is queued at a time; many fast calls give one text refresh that reads
        // the latest mPartition.
        if (!mViewUpdateHandler.hasMessages(UPDATE_PROGRESS_PERCENT)) {
            mViewUpdateHandler.sendEmptyMessage(UPDATE_PROGRESS_PERCENT);
        }
    }

    /**
     * @Desciption プログレスバーの表示にアニメーションを開放する
     */
    public void setAnimation(boolean enableAnim) {
        mColorProgressbarView.setAnimation(enableAnim);
    }

    /**
     * @Desciption 上の左側テキスト部分の表示内容を設定する
     */
    public void setTopLeftText(String str) {
        mTopLeftText.setText(str);
    }

    /**
     * @Desciption 上の右側テキスト部分の表示内容を設定する
     */
    public void setTopRightText() {
        // The cast truncates: a fraction of 0.456 shows "45%". This ignores any caller text and
        // always shows the stored fraction.
        mTopRightText.setText((int) (mPartition * 100) + "%");
    }
}
