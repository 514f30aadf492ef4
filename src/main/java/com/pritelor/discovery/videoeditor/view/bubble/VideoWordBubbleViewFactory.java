package com.pritelor.discovery.videoeditor.view.bubble;

import android.content.Context;

/**
 * Makes the text layer views the BubbleManager places on the bubble layer.
 */
public final class VideoWordBubbleViewFactory {
    private VideoWordBubbleViewFactory() {
    }

    public static VideoWordBubbleView newOperationView(Context context) {
        return new VideoWordBubbleView(context);
    }
}
