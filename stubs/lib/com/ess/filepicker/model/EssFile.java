/*
 * Stand-in for ess filepicker's EssFile: one file chosen in the picker, handed back to the caller
 * as a Parcelable in the result Intent.
 */
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class EssFile implements Parcelable {

    private final String path;

    public EssFile(File file) {
        this.path = file.getAbsolutePath();
    }

    public File getFile() {
        return new File(path);
    }

    public String getAbsolutePath() {
        return path;
    }

    /** The file name, without its folder. */
    public String getName() {
        return new File(path).getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel source) {
            return new EssFile(new File(source.readString()));
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };

    @Override
    public String toString() {
        return path;
    }
}
