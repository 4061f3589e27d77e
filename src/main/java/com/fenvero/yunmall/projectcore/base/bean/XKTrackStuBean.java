package com.fenvero.yunmall.projectcore.base.bean;

import java.util.List;

/**
 * A student's track of one day (POST student/track/detail): the places the card passed, newest
 * first, and the step count. create_time is "yyyy-MM-dd HH:mm:ss" (the lists cut the date
 * from its first 10 characters).
 */
public class XKTrackStuBean {
    private int step;//步数
    private List<TrackBean> track;

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public List<TrackBean> getTrack() {
        return track;
    }

    public void setTrack(List<TrackBean> track) {
        this.track = track;
    }

    public static class TrackBean {
        private String hour_time;
        private String create_time;
        private PlaceBean place;

        public String getHour_time() {
            return hour_time;
        }

        public void setHour_time(String hour_time) {
            this.hour_time = hour_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public PlaceBean getPlace() {
            return place;
        }

        public void setPlace(PlaceBean place) {
            this.place = place;
        }

        public static class PlaceBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
