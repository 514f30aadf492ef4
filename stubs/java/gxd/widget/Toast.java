// Stand-in for the gxd UI SDK (not served on this machine): only the members this app calls.
package gxd.widget;

import android.content.Context;

public final class Toast {
    private Toast() {
    }

    public static android.widget.Toast makeText(Context context, int resId, int duration) {
        return android.widget.Toast.makeText(context, resId, duration);
    }
}
