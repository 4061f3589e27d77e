/*
 * Stand-in for pictureviewer's PictureConfig: what ImagePagerActivity shows (the image urls, the
 * one to open first, whether to show the "n/total" counter), made with PictureConfig.Builder.
 */
package com.SuperKotlin.pictureviewer;

import java.util.ArrayList;

public class PictureConfig {

    final ArrayList<String> listData;
    final int position;
    final boolean isShowNumber;

    private PictureConfig(Builder builder) {
        this.listData = builder.listData != null ? builder.listData : new ArrayList<String>();
        this.position = builder.position;
        this.isShowNumber = builder.isShowNumber;
    }

    public static class Builder {
        private ArrayList<String> listData;
        private int position;
        private boolean isShowNumber;

        public Builder setListData(ArrayList<String> listData) {
            this.listData = listData;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            this.isShowNumber = isShowNumber;
            return this;
        }

        public PictureConfig build() {
            return new PictureConfig(this);
        }
    }
}
