// Stand-in for NewbieGuide (not served on this machine): only the members this app calls.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.core.Controller;

/** A layout shown beside a highlighted view, on the side the gravity names. */
public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Called once the layout is inflated, before it is shown. */
    public void onLayoutInflated(View view, Controller controller) {
    }
}
