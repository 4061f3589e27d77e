/*
 * Stand-in for ess filepicker's picker screen: lists the files on external storage
 * (Environment.getExternalStorageDirectory() and its folders, hidden ones skipped) whose extension
 * is one of the requested types, newest first. With one file allowed a tap chooses it; otherwise
 * taps tick up to the allowed number and the confirm button returns them. The chosen files go back
 * as FilePicker.EXTRA_RESULT_SELECTION with RESULT_OK; Back returns RESULT_CANCELED. Its UI is
 * built in code.
 */
package com.ess.filepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class FilePickerActivity extends Activity {

    private static final int MAX_DEPTH = 8;
    private static final int MAX_FILES = 2000;
    private static final int PERMISSION_REQUEST = 1;

    private String[] types;
    private int maxCount;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListView list;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        types = getIntent().getStringArrayExtra(FilePicker.EXTRA_FILE_TYPES);
        maxCount = Math.max(1, getIntent().getIntExtra(FilePicker.EXTRA_MAX_COUNT, 1));
        boolean single = maxCount == 1;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (!single) {
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnChosen(checkedFiles());
                }
            });
            bar.addView(confirm);
        }
        root.addView(bar);

        list = new ListView(this);
        TextView empty = new TextView(this);
        empty.setText("没有可选的文件");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(pad, pad, pad, pad);
        root.addView(empty, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        list.setEmptyView(empty);
        setContentView(root);

        adapter = new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_MULTIPLE);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (maxCount == 1) {
                    ArrayList<File> chosen = new ArrayList<>();
                    chosen.add(files.get(position));
                    returnChosen(chosen);
                    return;
                }
                if (list.isItemChecked(position) && list.getCheckedItemCount() > maxCount) {
                    list.setItemChecked(position, false);
                    Toast.makeText(FilePickerActivity.this, "最多选择" + maxCount + "个文件", Toast.LENGTH_SHORT).show();
                }
                showTitle();
            }
        });

        loadFiles();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            loadFiles();
        }
    }

    /** Lists the matching files again from external storage. */
    private void loadFiles() {
        files.clear();
        File rootDir = Environment.getExternalStorageDirectory();
        collect(rootDir, 0);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                return byTime != 0 ? byTime : a.getPath().compareTo(b.getPath());
            }
        });
        String rootPath = rootDir == null ? "" : rootDir.getAbsolutePath() + File.separator;
        adapter.clear();
        for (File file : files) {
            String path = file.getAbsolutePath();
            adapter.add(path.startsWith(rootPath) ? path.substring(rootPath.length()) : path);
        }
        list.clearChoices();
        adapter.notifyDataSetChanged();
        showTitle();
    }

    private void collect(File dir, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (files.size() >= MAX_FILES) {
                return;
            }
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    collect(child, depth + 1);
                }
            } else if (matches(child.getName())) {
                files.add(child);
            }
        }
    }

    private boolean matches(String name) {
        if (types == null || types.length == 0) {
            return true;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (type != null && lower.endsWith("." + type.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<File> checkedFiles() {
        ArrayList<File> chosen = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; checked != null && i < checked.size(); i++) {
            if (checked.valueAt(i) && checked.keyAt(i) < files.size()) {
                chosen.add(files.get(checked.keyAt(i)));
            }
        }
        return chosen;
    }

    private void showTitle() {
        title.setText(maxCount == 1 ? "选择文件" : "选择文件 (" + list.getCheckedItemCount() + "/" + maxCount + ")");
    }

    private void returnChosen(List<File> chosen) {
        if (chosen.isEmpty()) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<EssFile> result = new ArrayList<>();
        for (File file : chosen) {
            result.add(new EssFile(file));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FilePicker.EXTRA_RESULT_SELECTION, result));
        finish();
    }
}
