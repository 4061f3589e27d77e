/*
 * Shows the user's courseware as a paged list with two tabs, local-school and outside-school, and
 * the selected tab is held in which. initView marks the first tab selected and sets up the list
 * and its adapter. initListenerAddData wires pull-to-refresh and load-more, then fetches the first
 * page. Every fetch goes through requestMyCourseListApi, which hands the returned items to
 * setCourseData. pageNo is shared state: tab taps and refresh reset it to 1, and setCourseData
 * advances it only after a non-empty page.
 */
package www.school.personal.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.personal.R;
import www.school.personal.R2;
import www.school.personal.adapter.MyCourseWareAdapter;

public class MyCourseWareActivity extends BaseActivity {


    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_school_course_ware)
    TextView tvSchoolCourseWare;
    @BindView(R2.id.tv_outside_school_course_ware)
    TextView tvOutsideSchoolCourseWare;
    @BindView(R2.id.tv_course_ware_list)
    RecyclerView tvCourseWareList;
    @BindView(R2.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Tab codes; the active one is stored in which and sent as the model request parameter.
     */
    private final int LOCAL_SCHOOL = 1;
    private final int OUTSIDE_SCHOOL = 2;
    private int pageNo = 1;

    private boolean isSelfSchool = true;

    private MyCourseWareAdapter courseWareAdapter;

    /**
     * Selected tab, LOCAL_SCHOOL or OUTSIDE_SCHOOL; read by changeButton, the request map and the
     * check on each response.
     */
    private int which;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_activity_my_course_ware;
    }

    @Override
    protected IPresenter getPresenter() {

        return null;
    }


    @Override
    protected void initView() {

        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.personal_my_course_ware));


        which=LOCAL_SCHOOL;
        changeButton(which);

        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        tvCourseWareList.setLayoutManager(manager);

        courseWareAdapter=new MyCourseWareAdapter(this,R.layout.personal_my_course_ware_item);


        // It is inflated with a null parent so the adapter can attach it itself, and it shows
        // while the adapter holds no items.
        View emptyView= LayoutInflater.from(getContext()).inflate(R.layout.core_empty_view_layout,null);
        courseWareAdapter.setEmptyView(emptyView);

        tvCourseWareList.setAdapter(courseWareAdapter);




    }

    @Override
    protected void initListenerAddData() {

        smartRefresh.setEnableRefresh(true);
        smartRefresh.setEnableLoadMore(true);

        // Load-more asks for pageNo as setCourseData left it, without the loading view.
        smartRefresh.setOnLoadMoreListener(refreshlayout -> requestMyCourseListApi(false));
        // Refresh reloads the shown tab from page 1.
        smartRefresh.setOnRefreshListener(refreshlayout -> {
            pageNo = 1;
            requestMyCourseListApi(false);
        });
        // Initial load of page 1 of the local-school tab, with the loading view.
        requestMyCourseListApi(true);


    }


    /**
     * Requests page pageNo of the list for the tab in which. showLoad is passed through to
     * ModelService unchanged.
     */
    private void requestMyCourseListApi(boolean showLoad) {


        // Starting over at page 1 clears the no-more-data state that an earlier empty page set, so
        // load-more works again.
        if(pageNo==1){

            smartRefresh.setNoMoreData(false);
        }
        final int model = which;
        ModelService.getRemoteData(showLoad, this, new ModelService.SelectListener<XKCourseResponseBean>() {
            @Override
            public Observable<BaseObj<XKCourseResponseBean>> selectApi(ApiService service) {
                // which and pageNo are read here, when selectApi runs; for example page 2 of the
                // outside tab sends type=2, model=2, page=2.
                Map<String, String> map = new HashMap<>();
                map.put("type","2");
                map.put("model", String.valueOf(which));
                map.put("page", String.valueOf(pageNo));
                return service.getMyTestPaperListApi(CommonUtil.getLoginToken(), map);
            }
        }, response -> {
            // A page of a tab the user has left since is dropped.
            if (model == which) setCourseData(response.getLists());
        });

    }


    /**
     * For example, a first page of 10 items replaces the list, scrolls to the top and sets pageNo
     * to 2. An empty page 2 then appends nothing, leaves pageNo at 2 and marks the layout as
     * having no more data.
     */
    private void setCourseData(List<XKCourseResponseBean.ListsBean> list) {

        boolean isNoData = list.isEmpty();
        if (pageNo == 1) {
            courseWareAdapter.setNewData(list);
            if (!isNoData)
                tvCourseWareList.scrollToPosition(0);
        } else {
            courseWareAdapter.addData(list);
        }

        if (!isNoData) {
            pageNo++;
        }
        // Both indicators are finished after 1000 ms, whichever action started the request; the
        // last argument sets no-more-data when the page was empty.
        smartRefresh.finishRefresh(1000);
        smartRefresh.finishLoadMore(1000, true, isNoData);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The annotation needs constant R2 ids, but the body compares against R ids at run time, so it
     * uses if-else rather than a switch.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_school_course_ware, R2.id.tv_outside_school_course_ware})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_school_course_ware) {

            // A tap on either tab, even the one already shown, highlights it and reloads its first
            // page with the loading view.
            which = LOCAL_SCHOOL;
            changeButton(which);
            pageNo = 1;
            requestMyCourseListApi(true);

        } else if (id == R.id.tv_outside_school_course_ware) {

            which = OUTSIDE_SCHOOL;
            changeButton(which);
            pageNo = 1;
            requestMyCourseListApi(true);
        }
    }


    /**
     * The chosen tab gets the filled green background and white text, and the other gets the
     * outlined background and base color. Any other value changes nothing.
     */
    private void changeButton(int which){

        if(which==LOCAL_SCHOOL){

            tvSchoolCourseWare.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvSchoolCourseWare.setTextColor(getResources().getColor(R.color.white));

            tvOutsideSchoolCourseWare.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvOutsideSchoolCourseWare.setTextColor(getResources().getColor(R.color.color_base));

        }else if(which==OUTSIDE_SCHOOL){

            tvOutsideSchoolCourseWare.setBackgroundResource(R.drawable.personal_bg_border_green);
            tvOutsideSchoolCourseWare.setTextColor(getResources().getColor(R.color.white));

            tvSchoolCourseWare.setBackgroundResource(R.drawable.personal_bg_line_green);
            tvSchoolCourseWare.setTextColor(getResources().getColor(R.color.color_base));
        }


    }
}
