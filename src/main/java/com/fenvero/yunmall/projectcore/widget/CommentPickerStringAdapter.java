package com.fenvero.yunmall.projectcore.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a list picker: one centred text per string. A ListAdapter, so a dialog or list can
 * show it as it is; the picker hands back the chosen position.
 */
public class CommentPickerStringAdapter extends BaseAdapter {
    private final List<String> items;

    public CommentPickerStringAdapter(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16);
            textView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        }
        textView.setText(getItem(position));
        return textView;
    }
}
