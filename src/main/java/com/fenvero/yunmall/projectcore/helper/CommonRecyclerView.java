/*
 * RecyclerView that ignores the parent's height limit and lays out at the full height of all its
 * items, so a scrolling parent does the scrolling instead of the list.
 */
package com.fenvero.yunmall.projectcore.helper;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 公用recyclerView
 */
public class CommonRecyclerView extends RecyclerView {
    public CommonRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CommonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The parent's height spec is discarded. MeasureSpec packs the mode into the top two bits, so
     * the size must fit the low 30 bits; Integer.MAX_VALUE >> 2 is 536870911, which fits, and
     * AT_MOST lets the content decide the height up to it.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限，展开显示全部条目
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2 , MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
