package com.fenvero.yunmall.projectcore.base.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One collection record (POST collect). id is the record's own id; exactly one of the parts
 * is filled, by the collected kind: course (1 test paper, 2 course ware), bbs (3 life circle),
 * push (4 article), message (5 notice), bbs_reply (6 comment). Each part is the same record
 * as the kind's own list bean. The item type (for the life-circle list) is the post's.
 */
public class XKMyCollectBean implements MultiItemEntity {
    private int id;
    private CourseBean course;
    private BbsBean bbs;
    private PushBean push;
    private MessageBean message;
    private BBSReplyBean bbs_reply;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CourseBean getCourse() {
        return course;
    }

    public void setCourse(CourseBean course) {
        this.course = course;
    }

    public BbsBean getBbs() {
        return bbs;
    }

    public void setBbs(BbsBean bbs) {
        this.bbs = bbs;
    }

    public PushBean getPush() {
        return push;
    }

    public void setPush(PushBean push) {
        this.push = push;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public BBSReplyBean getBbs_reply() {
        return bbs_reply;
    }

    public void setBbs_reply(BBSReplyBean bbs_reply) {
        this.bbs_reply = bbs_reply;
    }

    /**
     * The collected post's item type (1 pictures, 2 video, 3 vote); 1 when the record holds no post.
     */
    @Override
    public int getItemType() {
        return bbs != null ? bbs.getItemType() : 1;
    }

    /**
     * A collected test paper or course ware.
     */
    public static class CourseBean extends XKCourseResponseBean.ListsBean {
    }

    /**
     * A collected life-circle post.
     */
    public static class BbsBean extends XKLifeCircleListBean.ListsBean {
    }

    /**
     * A collected article, with its category.
     */
    public static class PushBean extends XKPushArtPageBean.ListsBean {
        private CategoryBean category;

        public CategoryBean getCategory() {
            return category;
        }

        public void setCategory(CategoryBean category) {
            this.category = category;
        }

        public static class CategoryBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * A collected notice.
     */
    public static class MessageBean extends XKNoticeBean.ListsBean {
    }

    /**
     * A collected comment.
     */
    public static class BBSReplyBean extends XKCommentBean {
    }
}
