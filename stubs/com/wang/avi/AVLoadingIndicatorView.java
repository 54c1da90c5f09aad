/*
 * Stand-in for the loading-indicator library's view: a plain view; the indicator's name is kept
 * but nothing is animated.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The name is ignored, not kept, whereas the library's view switches to the named indicator.
     */
    public void setIndicator(String indicatorName) {
    }
}
