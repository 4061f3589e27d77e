/*
 * Static helpers for list and comment screens: an empty-state view, placeholder list data, and
 * builders for styled text. getReply colours the author and reply-target names in a reply line.
 * getTextWithEmoj replaces bracketed tokens such as [emoj_1] with inline images, looking them up
 * in the table that getEmojList rebuilds on every call. The lookup works because EmojBean equality
 * compares names only.
 */
package com.fenvero.yunmall.projectcore.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvero.yunmall.projectcore.R;

import java.util.ArrayList;
import java.util.List;

public class CoreCommonUtil {

    /**
     * 空白view
     */
    public static View getEmptyView(Context context) {
        // With a null root, the layout's own root layout_ attributes are not applied until a
        // parent adds the view.
        return LayoutInflater.from(context).inflate(R.layout.core_empty_view_layout, null);
    }

    /**
     * Returns five distinct plain Objects, enough to fill an adapter with dummy rows.
     */
    public static List<Object> testListData() {
        List<Object> data = new ArrayList<>();
        for (int n = 0; n < 5; n++) {
            data.add(new Object());
        }
        return data;
    }

    /**
     * 获取回复的spannableStringBuilder
     */
    public static SpannableStringBuilder getReply(String userName, String replyUserName, String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // userName must be non-null because its length sets the span end; an empty name gives an
        // empty 0..0 span.
        builder.append(userName).setSpan(new ForegroundColorSpan(Color.parseColor("#1FAD7C")), 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(replyUserName)) {
            builder.append("回复");
            builder.append(replyUserName);
        }

        // The colon appears whenever either name is non-empty, so a reply with no author still
        // reads "回复Bo:".
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(replyUserName)) {
            builder.append(":");
        }

        // The reply name now sits just before the trailing colon. For "Ann" replying to "Bo" the
        // text is "Ann回复Bo:" with length 8, so the span runs from 8-2-1=5 to 7 and covers only
        // "Bo".
        if (!TextUtils.isEmpty(replyUserName)) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1FAD7C")),
                    builder.length() - replyUserName.length() - 1, builder.length() - 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The content stays uncoloured because it is appended after both spans were set.
        builder.append(content);

        return builder;
    }


    public static SpannableStringBuilder getTextWithEmoj(Context context, String sourceString) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
        // leftParenthesis and rightParenthesis hold the latest '[' and ']' positions; a nonzero
        // pair, or a ']' after index 0, marks a candidate token.
        int sourceLength = sourceString.length(), leftParenthesis = 0, rightParenthesis = 0;
        // Builds the full 47-entry table on each call.
        List<EmojBean> emojList = CoreCommonUtil.getEmojList(-1);

        for (int n = 0; n < sourceLength; n++) {
            if ('[' == sourceString.charAt(n)) {
                leftParenthesis = n;
            }
            if (']' == sourceString.charAt(n)) {
                rightParenthesis = n;
            }
            // In "hi[emoj_1]", '[' is at 2 and ']' at 9, so the substring "[emoj_1]" is tested and
            // an image covers indexes 2 to 10. A lone ']' with no '[' before it tests the text
            // from index 0, which matches nothing unless that text is itself a token.
            if (rightParenthesis > leftParenthesis) {
                EmojBean emojBean = new EmojBean(sourceString.substring(leftParenthesis, rightParenthesis + 1));
                // The probe carries only a name, and EmojBean.equals ignores the drawable id, so
                // it finds the full entry.
                if (emojList.contains(emojBean)) {
                    Drawable drawable = context.getResources().getDrawable(emojList.get(emojList.indexOf(emojBean)).getEmojDrawableId());
                    // Drawables loaded from resources have empty bounds, and without
                    // intrinsic-size bounds the ImageSpan would draw nothing.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    builder.setSpan(new ImageSpan(drawable), leftParenthesis, rightParenthesis + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Resetting both markers to 0 makes the next token need a fresh ']' past the next
                // '['.
                leftParenthesis = 0;
                rightParenthesis = 0;
            }

        }
        return builder;
    }

    /**
     * 获取表情列表
     * group 分组 0、1、2 为单个分组  -1 全部
     */
    public static List<EmojBean> getEmojList(int group) {
        // Group 0 gives 20 entries (d1 to d7, then 1 to 13), group 1 gives 20 (14 to 33), group 2
        // gives 7 (34 to 40), and -1 gives all 47 in that order. Any other value returns an empty
        // list.
        List<EmojBean> emojList = new ArrayList<>();
        List<EmojBean> emojDgList = new ArrayList<>();
        List<EmojBean> emojRabitList = new ArrayList<>();
        List<EmojBean> emojBearList = new ArrayList<>();

        emojDgList.add(new EmojBean("[emoj_d1]", R.drawable.emoj_d1));
        emojDgList.add(new EmojBean("[emoj_d2]", R.drawable.emoj_d2));
        emojDgList.add(new EmojBean("[emoj_d3]", R.drawable.emoj_d3));
        emojDgList.add(new EmojBean("[emoj_d4]", R.drawable.emoj_d4));
        emojDgList.add(new EmojBean("[emoj_d5]", R.drawable.emoj_d5));
        emojDgList.add(new EmojBean("[emoj_d6]", R.drawable.emoj_d6));
        emojDgList.add(new EmojBean("[emoj_d7]", R.drawable.emoj_d7));


        // The numbered entries 1 to 13 also belong to group 0, after the d-series.
        emojDgList.add(new EmojBean("[emoj_1]", R.drawable.emoj_1));
        emojDgList.add(new EmojBean("[emoj_2]", R.drawable.emoj_2));
        emojDgList.add(new EmojBean("[emoj_3]", R.drawable.emoj_3));
        emojDgList.add(new EmojBean("[emoj_4]", R.drawable.emoj_4));
        emojDgList.add(new EmojBean("[emoj_5]", R.drawable.emoj_5));
        emojDgList.add(new EmojBean("[emoj_6]", R.drawable.emoj_6));
        emojDgList.add(new EmojBean("[emoj_7]", R.drawable.emoj_7));
        emojDgList.add(new EmojBean("[emoj_8]", R.drawable.emoj_8));
        emojDgList.add(new EmojBean("[emoj_9]", R.drawable.emoj_9));
        emojDgList.add(new EmojBean("[emoj_10]", R.drawable.emoj_10));
        emojDgList.add(new EmojBean("[emoj_11]", R.drawable.emoj_11));
        emojDgList.add(new EmojBean("[emoj_12]", R.drawable.emoj_12));
        emojDgList.add(new EmojBean("[emoj_13]", R.drawable.emoj_13));


        emojRabitList.add(new EmojBean("[emoj_14]", R.drawable.emoj_14));
        emojRabitList.add(new EmojBean("[emoj_15]", R.drawable.emoj_15));
        emojRabitList.add(new EmojBean("[emoj_16]", R.drawable.emoj_16));
        emojRabitList.add(new EmojBean("[emoj_17]", R.drawable.emoj_17));
        emojRabitList.add(new EmojBean("[emoj_18]", R.drawable.emoj_18));
        emojRabitList.add(new EmojBean("[emoj_19]", R.drawable.emoj_19));
        emojRabitList.add(new EmojBean("[emoj_20]", R.drawable.emoj_20));
        emojRabitList.add(new EmojBean("[emoj_21]", R.drawable.emoj_21));
        emojRabitList.add(new EmojBean("[emoj_22]", R.drawable.emoj_22));
        emojRabitList.add(new EmojBean("[emoj_23]", R.drawable.emoj_23));
        emojRabitList.add(new EmojBean("[emoj_24]", R.drawable.emoj_24));
        emojRabitList.add(new EmojBean("[emoj_25]", R.drawable.emoj_25));
        emojRabitList.add(new EmojBean("[emoj_26]", R.drawable.emoj_26));
        emojRabitList.add(new EmojBean("[emoj_27]", R.drawable.emoj_27));
        emojRabitList.add(new EmojBean("[emoj_28]", R.drawable.emoj_28));
        emojRabitList.add(new EmojBean("[emoj_29]", R.drawable.emoj_29));
        emojRabitList.add(new EmojBean("[emoj_30]", R.drawable.emoj_30));
        emojRabitList.add(new EmojBean("[emoj_31]", R.drawable.emoj_31));
        emojRabitList.add(new EmojBean("[emoj_32]", R.drawable.emoj_32));
        emojRabitList.add(new EmojBean("[emoj_33]", R.drawable.emoj_33));


        emojBearList.add(new EmojBean("[emoj_34]", R.drawable.emoj_34));
        emojBearList.add(new EmojBean("[emoj_35]", R.drawable.emoj_35));
        emojBearList.add(new EmojBean("[emoj_36]", R.drawable.emoj_36));
        emojBearList.add(new EmojBean("[emoj_37]", R.drawable.emoj_37));
        emojBearList.add(new EmojBean("[emoj_38]", R.drawable.emoj_38));
        emojBearList.add(new EmojBean("[emoj_39]", R.drawable.emoj_39));
        emojBearList.add(new EmojBean("[emoj_40]", R.drawable.emoj_40));


        if (0 == group) {
            emojList.addAll(emojDgList);
        }

        if (1 == group) {
            emojList.addAll(emojRabitList);
        }

        if (2 == group) {
            emojList.addAll(emojBearList);
        }

        // The concatenation order fixes each icon's position in the full list.
        if (-1 == group) {
            emojList.addAll(emojDgList);
            emojList.addAll(emojRabitList);
            emojList.addAll(emojBearList);
        }
        return emojList;
    }

}
