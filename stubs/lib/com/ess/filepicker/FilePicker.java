/*
 * Stand-in for ess filepicker's FilePicker: a builder that opens FilePickerActivity for a result.
 * The picker lists the files on external storage whose extension is one of setFileTypes (or, when
 * none are given, the image or video types for onlyShowImages / onlyShowVideos; otherwise all
 * files) and lets the user choose up to setMaxCount of them (one for isSingle). The caller's
 * onActivityResult(requestCode, RESULT_OK, data) then reads the chosen files as
 * data.getParcelableArrayListExtra("extra_result_selection") (an ArrayList of EssFile).
 */
package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

public final class FilePicker {

    /** Result extra: ArrayList of EssFile. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    static final String EXTRA_FILE_TYPES = "ess_file_types";
    static final String EXTRA_MAX_COUNT = "ess_max_count";

    static final String[] IMAGE_TYPES = {"png", "jpg", "jpeg", "gif", "bmp", "webp"};
    static final String[] VIDEO_TYPES = {"mp4", "3gp", "mkv", "avi", "mov", "webm"};

    private final Activity activity;
    private String[] kindTypes;
    private String[] fileTypes;
    private int maxCount = 1;
    private int requestCode;

    private FilePicker(Activity activity) {
        this.activity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    /** Pick pictures or videos (narrowed with onlyShowImages / onlyShowVideos / setFileTypes). */
    public FilePicker chooseMedia() {
        return this;
    }

    /** Pick documents of the types given to setFileTypes. */
    public FilePicker chooseForMimeType() {
        return this;
    }

    public FilePicker onlyShowImages() {
        this.kindTypes = IMAGE_TYPES;
        return this;
    }

    public FilePicker onlyShowVideos() {
        this.kindTypes = VIDEO_TYPES;
        return this;
    }

    /** File extensions to list, e.g. "png", "pdf". */
    public FilePicker setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public FilePicker isSingle() {
        this.maxCount = 1;
        return this;
    }

    /** Taking a new photo from the picker: there is no camera entry in this picker, so nothing to switch. */
    public FilePicker enabledCapture(boolean enabled) {
        return this;
    }

    public FilePicker requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        String[] types = fileTypes != null && fileTypes.length > 0 ? fileTypes : kindTypes;
        Intent intent = new Intent(activity, FilePickerActivity.class)
                .putExtra(EXTRA_FILE_TYPES, types)
                .putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }
}
