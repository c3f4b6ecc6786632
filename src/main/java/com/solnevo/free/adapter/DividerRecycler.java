/*
 * Draws the theme's list divider below every visible row of a vertical list, spanning the list's
 * inner width between its left and right padding.
 */
package com.solnevo.free.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线, orientation 1 为竖直列表
 */
public class DividerRecycler extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    private final int orientation;

    public DividerRecycler(Context context, int orientation) {
        // With no listDivider in the theme the drawable is null, and onDraw then draws nothing.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || orientation != RecyclerView.VERTICAL)
            return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // Height is at least one pixel: a drawable reporting an intrinsic height of -1 still
            // gets a 1-pixel band from top to top + 1.
            divider.setBounds(left, top, right, top + Math.max(1, divider.getIntrinsicHeight()));
            divider.draw(c);
        }
    }
}
