/*
 * Reserves space under each qualifying row in getItemOffsets and paints the divider into that
 * space in onDraw; both ask hasDivider, so the reserved gap and the drawn line agree. The Builder
 * carries the context, colour and last-row flag into the constructor, which fixes the paint and
 * height once.
 */
package com.fenvero.yunmall.projectcore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each row of a vertical list, in the Builder's colour, 1dp high (at least 1px). The
 * last row gets none unless the Builder says so.
 */
public class SuperDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerHeight;
    private final boolean showLastDivide;

    public SuperDividerItemDecoration(Builder builder) {
        paint.setColor(builder.dividerColor);
        paint.setStyle(Paint.Style.FILL);
        // Rounds density to whole pixels with a floor of 1: density 2.75 gives 3, and 0.4 gives 0,
        // raised to 1.
        dividerHeight = Math.max(1, (int) (builder.context.getResources().getDisplayMetrics().density + 0.5f));
        showLastDivide = builder.showLastDivide;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Children with no adapter position get neither an offset nor a line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Without an adapter the last row cannot be recognised, so every row gets one; with 10
        // items and the flag off, positions 0 to 8 get dividers.
        return showLastDivide || adapter == null || position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? dividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts just below the child's bottom margin and follows its translationY, so the
            // line moves with the row while it animates.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int dividerColor = Color.LTGRAY;
        /**
         * Defaults to true, so the last row also gets a divider unless this is switched off.
         */
        private boolean showLastDivide = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** A colour value (not a resource id). */
        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setIsShowLastDivide(boolean showLastDivide) {
            this.showLastDivide = showLastDivide;
            return this;
        }
    }
}
