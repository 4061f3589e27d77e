/*
 * Shows a score report: a radar chart of up to six subjects that compares the user's score with
 * the class and grade averages, a list of every subject's scores, and the class and grade ranks.
 * On start it fetches the exam configurations, shows the first exam's date and name, then fetches
 * that exam's scores. Picking another exam from the date selector repeats the second step.
 * getOptionModeLlist builds the adapter rows and also refills the four chart arrays it shares with
 * setScoreChart, which pushes them to the chart. Teachers see a different header panel, with no
 * personal score column and no class rank.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKScoreBean;
import com.fenvero.yunmall.projectcore.base.bean.XKScoreConfigBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.IOnSelectListener;
import com.fenvero.yunmall.projectcore.interf.IPickerAdapter;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.fenvero.yunmall.projectcore.widget.CommentPickerStringAdapter;
import com.fenvero.yunmall.projectcore.widget.CustomRadarView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import www.school.schoolcard.R;
import www.school.schoolcard.bean.GradeBean;
import www.school.schoolcard.contract.IGradeContract;
import www.school.schoolcard.presenter.GradePresenter;

/**
 * 成绩单
 */
public class GradeActivity extends BaseActivity<IGradeContract.Presenter> implements
    IGradeContract.View {
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.crv_grade)
    CustomRadarView crvGrade;
    @BindView(R.id.ll_flagTeacher)
    LinearLayout llFlagTeacher;
    @BindView(R.id.ll_flagStudent)
    RelativeLayout llFlagStudent;
    @BindView(R.id.classOrder)
    TextView classOrder;
    @BindView(R.id.gradeOrder)
    TextView GradeOrder;
    @BindView(2131493202)
    RecyclerView rlTab;
    @BindView(2131493201)
    RelativeLayout rlSelectDate;
    @BindView(2131493330)
    TextView tvCenterTitle;
    @BindView(2131493339)
    TextView tvDate;
    @BindView(2131493420)
    TextView tvTestname;
    @BindView(2131493331)
    TextView tvClassOrder;
    @BindView(2131493355)
    TextView tvGradeOrder;

    /**
     * Six parallel chart slots: index i of titles, scores, classAverages and gradeAverages all
     * describe the same subject. Slots that are not filled keep the placeholder title and zero
     * values.
     */
    private String[] titles = new String[]{"无", "无", "无", "无", "无", "无"};
    private double[] scores = new double[]{0, 0, 0, 0, 0, 0};
    private double[] classAverages = new double[]{0, 0, 0, 0, 0, 0};
    private double[] gradeAverages = new double[]{0, 0, 0, 0, 0, 0};
    private int[] Layercolor = {R.color.B1C2FF, R.color.BBC9FF, R.color.CBD6FF, R.color.E3E9FF,
        R.color.F7F9FF};

    @Override
    protected IGradeContract.Presenter getPresenter() {
        return new GradePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.ic_leftarrow);
        tvCenterTitle.setText("成绩");
        // The user's role decides the header. Teachers get the teacher panel and lose both the
        // class-rank label and its value; students get the student panel.
        if (CommonUtil.isTeacher()) {
            llFlagStudent.setVisibility(View.GONE);
            llFlagTeacher.setVisibility(View.VISIBLE);
            classOrder.setVisibility(View.GONE);
            tvClassOrder.setVisibility(View.GONE);
        } else {
            llFlagStudent.setVisibility(View.VISIBLE);
            llFlagTeacher.setVisibility(View.GONE);
        }
        // Draws the chart once with the placeholder arrays, so it shows something before any
        // network data arrives.
        setScoreChart();
        // Text size and line width are given in dp and converted to pixels for this screen.
        crvGrade.setTextPaintSize(ConvertUtils.dip2px(this, 13));
        crvGrade.setTextPaintColor(R.color.ff4d4d4d);
        crvGrade.setLinesPaintColor(R.color.C0CEFF);
        crvGrade.setLinesPaintOverLine(ConvertUtils.dip2px(this, 2));
        crvGrade.setLayercolor(Layercolor);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);
        rlTab.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        // The instance initializer already created this adapter, so it holds the header row from
        // the start.
        rlTab.setAdapter(scoreListAdapter);
    }

    /**
     * Hands the shared arrays to the radar view as three data sets (personal score, class average,
     * grade average), each with its own colour, then redraws. It runs at start and again after
     * each score response refills the arrays.
     */
    private void setScoreChart() {
        crvGrade.setTitles(titles);
        crvGrade.setData("个人分数", scores, R.color.ff40C4FF);
        crvGrade.setData("班级平均分", classAverages, R.color.FF72B1);
        crvGrade.setData("年级平均分", gradeAverages, R.color.FFA66A);
        crvGrade.update();
    }

    private BaseQuickAdapter<GradeBean, BaseViewHolder> scoreListAdapter;

    {
        // Runs during construction, before onCreate binds the views. Passing null makes
        // getOptionModeLlist return only the header row and skip setScoreChart, which would
        // otherwise reach the still-unbound chart view.
        scoreListAdapter = new BaseQuickAdapter<GradeBean, BaseViewHolder>(
            R.layout.grade_list_item, getOptionModeLlist(null)) {

            @Override
            protected void convert(BaseViewHolder helper, GradeBean item) {
                helper.setText(R.id.tv_subject, item.getSubject());
                // The score column is hidden for teachers. Its text is still set below, which has
                // no visible effect while the column is hidden.
                if (CommonUtil.isTeacher()) {
                    helper.getView(R.id.tv_score).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_score).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_score, item.getScore());
                helper.setText(R.id.tv_classesScore, item.getClassesScore());
                helper.setText(R.id.tv_gradeScore, item.getGradeScore());
            }
        };
    }

    /**
     * Builds the list rows: a fixed header row first, then one row per subject in the response.
     * When the bean and its subject list are both non-null, it also clears all six chart slots,
     * refills them from the first six subjects in order and redraws the chart. With a null bean or
     * a null list, the chart is left as it was.
     */
    private ArrayList<GradeBean> getOptionModeLlist(XKScoreBean xkScoreBean) {
        ArrayList<GradeBean> optionList = new ArrayList<>();
        optionList.add(
            new GradeBean("科目", "分数",
                "班级均分",
                "年级均分"));
        if (xkScoreBean != null) {
            List<XKScoreBean.ListsBean> lists = xkScoreBean.getLists();
            if (lists != null) {
                int listSize = lists.size();
                // Resets every slot, so a response with fewer subjects than the previous one
                // leaves no stale entries in the chart.
                for (int i = 0; i < 6; i++) {
                    titles[i] = "无";
                    scores[i] = 0;
                    classAverages[i] = 0;
                    gradeAverages[i] = 0;
                }
                for (XKScoreBean.ListsBean listsBean : lists) {
                    optionList.add(new GradeBean(
                        listsBean.getSubject_name(), String.valueOf(listsBean.getScore()),
                        String.valueOf(listsBean.getClass_avg()),
                        String.valueOf(listsBean.getGrade_avg())
                    ));
                    // The header row makes the list one longer than the number of subjects added
                    // so far, so realNum is the 1-based subject count. Example: with eight
                    // subjects, subjects one to six fill slots 0 to 5. Subjects seven and eight
                    // give realNum 7 and 8, which exceed titles.length, so they appear only in the
                    // list.
                    int realNum = optionList.size() - 1;
                    // the radar chart only holds as many subjects as the arrays have slots
                    if (listSize >= realNum && realNum <= titles.length) {
                        titles[realNum - 1] = listsBean.getSubject_name();
                        scores[realNum - 1] = listsBean.getScore();
                        classAverages[realNum - 1] = listsBean.getClass_avg();
                        gradeAverages[realNum - 1] = listsBean.getGrade_avg();
                    }
                }
                setScoreChart();
            }
        }
        return optionList;
    }

    @Override
    protected void initListenerAddData() {
        requestGradeConfigListData();
    }

    /**
     * Fetches the exam configuration list behind a loading view. The result is stored as-is: if it
     * is null, the date selector fetches again on click; if it is empty, the selector opens an
     * empty picker. Only a non-empty result selects its first exam and triggers the score request.
     */
    private void requestGradeConfigListData() {
        ModelService.getRemoteDataWithLoadView(
            this, new ModelService.SelectListener<List<XKScoreConfigBean>>() {
                @Override
                public Observable<BaseObj<List<XKScoreConfigBean>>> selectApi(ApiService apiService) {
                    return apiService.getScoreConfigListApi(CommonUtil.getLoginToken());
                }
            }, new INetCallback<List<XKScoreConfigBean>>() {
                @Override
                public void onSuccess(List<XKScoreConfigBean> result) {
                    mScoreConfigList = result;
                    if (result != null && !result.isEmpty()) {
                        setSelectScore(result.get(0));
                    }
                }
            }
        );
    }

    /**
     * Set only by the configuration response. The picker's row positions index into this list.
     */
    private List<XKScoreConfigBean> mScoreConfigList;

    /**
     * Shows the chosen exam's date and name, then requests that exam's scores by its id.
     */
    private void setSelectScore(XKScoreConfigBean xkScoreConfigBean) {
        if (xkScoreConfigBean != null) {
            String examTime = xkScoreConfigBean.getExam_time();
            // Keeps the text up to and including the last '-', then turns the first two dashes
            // into the year and month characters. Example: an exam_time of the form YYYY-MM-DD
            // becomes YYYY年MM月, and the day is dropped.
            tvDate.setText(
                examTime.substring(0, examTime.lastIndexOf("-") + 1)
                    .replaceFirst("-", "年")
                    .replaceFirst("-", "月")
            );
            tvTestname.setText(xkScoreConfigBean.getName());
            requestScoreListData(String.valueOf(xkScoreConfigBean.getId()));
        }
    }

    /**
     * Adds the exam id under the key exam to the map returned by CommonUtil.getMapString, sends it
     * with the login token, and hands the response to setScoreData.
     */
    private void requestScoreListData(String examId) {
        ModelService.getRemoteDataWithLoadView(
            this, new ModelService.SelectListener<XKScoreBean>() {
                @Override
                public Observable<BaseObj<XKScoreBean>> selectApi(ApiService apiService) {
                    Map<String, String> map = CommonUtil.getMapString();
                    map.put("exam", examId);
                    return apiService.getScoreListApi(CommonUtil.getLoginToken(), map);
                }
            }, new INetCallback<XKScoreBean>() {
                @Override
                public void onSuccess(XKScoreBean result) {
                    setScoreData(result);
                }
            }
        );
    }

    private void setScoreData(XKScoreBean xkScoreBean) {
        // Replaces the adapter rows and, through getOptionModeLlist, the chart data before the two
        // ranks are shown.
        scoreListAdapter.setNewData(getOptionModeLlist(xkScoreBean));
        // A rank of 0, or no data at all, is shown as the literal text "null".
        tvClassOrder.setText(xkScoreBean == null || xkScoreBean.getClass_sort() == 0 ? "null" :
            String.valueOf(xkScoreBean.getClass_sort()));
        tvGradeOrder.setText(xkScoreBean == null || xkScoreBean.getGrade_sort() == 0 ? "null" :
            String.valueOf(xkScoreBean.getGrade_sort()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to this activity's views through
        // ButterKnife.
        ButterKnife.bind(this);
    }

    @OnClick(2131493039)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(2131493201)
    public void onRlSelectDateClicked() {
        // Without a stored configuration list, the click retries the fetch and shows a toast
        // instead of a picker. Otherwise it opens a picker of "exam_time  name" strings built in
        // list order, so the selected position maps straight back to mScoreConfigList.
        if (mScoreConfigList == null) {
            requestGradeConfigListData();
            showToast("数据配置中...");
        } else {
            initPicker(
                new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        List<String> content = new ArrayList<>();
                        for (XKScoreConfigBean xkScoreConfigBean : mScoreConfigList) {
                            content.add(
                                xkScoreConfigBean.getExam_time() + "  " + xkScoreConfigBean.getName()
                            );
                        }
                        return new CommentPickerStringAdapter(content);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer bean) {
                        setSelectScore(mScoreConfigList.get(bean));
                    }
                }
            );
        }
    }

    /**
     * @return 考试列表
     */
    private ArrayList<ArrayList<String>> gettestlist() {
        ArrayList<ArrayList<String>> alllist = new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        list.add("第一次摸底考试");
        list.add("第二次摸底考试");
        list.add("第三次摸底考试");
        list.add("第四次摸底考试");
        list.add("第五次摸底考试");
        alllist.add(list);
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("第一次摸底月考");
        list1.add("第二次摸底月试");
        list1.add("第三次摸底月试");
        list1.add("第四次摸底月试");
        list1.add("第五次摸底月试");
        alllist.add(list1);
        ArrayList<String> list2 = new ArrayList<>();
        list2.add("第1次摸底月考");
        list2.add("第2次摸底月试");
        list2.add("第3次摸底月试");
        list2.add("第4次摸底月试");
        list2.add("第5次摸底月试");
        alllist.add(list2);
        ArrayList<String> list3 = new ArrayList<>();
        list3.add("第1次摸底考试");
        list3.add("第2次摸底考试");
        list3.add("第3次摸底考试");
        list3.add("第4次摸底考试");
        list3.add("第5次摸底考试");
        alllist.add(list3);
        ArrayList<String> list4 = new ArrayList<>();
        list4.add("第1次");
        list4.add("第2次");
        list4.add("第3次");
        list4.add("第4次");
        list4.add("第5次");
        alllist.add(list4);
        return alllist;
    }
}
