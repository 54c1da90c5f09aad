/*
 * Draws a half-transparent gray line under each visible RecyclerView item.
 */
package com.DrabeRen.CaiLuongHatCheo.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;

    public DividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(Color.GRAY);
        // Alpha 128 of 255 makes the gray about half transparent; the 5-pixel stroke is centred on
        // the line's y, so it spills above and below that edge.
        paint.setAlpha(128);
        paint.setAntiAlias(false);
        paint.setStrokeWidth(5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints before the item views, so an item drawn over the line hides it; the line
        // spans the width inside the list's left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // A child ending at y 200 with a 10-pixel bottom margin gets its line at y 210.
            float top = child.getBottom() + params.bottomMargin;

            c.drawLine(left, top, right, top, paint);
        }
    }

}
