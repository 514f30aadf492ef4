// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class EditText extends android.widget.EditText {
    private SimpleListener mSimpleListener;

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the previous simple listener; it hears every text change. */
    public void setSimpleListener(SimpleListener listener) {
        if (mSimpleListener != null) removeTextChangedListener(mSimpleListener);
        mSimpleListener = listener;
        if (listener != null) addTextChangedListener(listener);
    }

    /** A TextWatcher whose callbacks default to doing nothing. */
    public abstract static class SimpleListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
