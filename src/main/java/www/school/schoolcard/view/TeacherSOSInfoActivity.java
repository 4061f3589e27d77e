/*
 * Shows one student's SOS records for a day and lets the teacher return open records to normal.
 * initView reads the student number, name, id and day that TeacherSOSActivity passes as extras,
 * and keeps the id in stuID and the day in date. initListenerAddData then sets up the list and its
 * click listener, and loads the records. Tapping the status cell of a record whose status key is 0
 * calls requestReturnToNormal, and a successful call reloads the list. As on the list screen, a
 * blank bean put in at index 0 is drawn as the header row.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.fenvero.yunmall.projectcore.base.bean.XKSosStudentBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.helper.CoreCommonUtil;
import com.fenvero.yunmall.projectcore.util.ConvertUtils;
import com.fenvero.yunmall.projectcore.util.TimeUtils;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.contract.ITeacherSOSInfoContract;

public class TeacherSOSInfoActivity extends BaseActivity<ITeacherSOSInfoContract.Presenter> implements
        ITeacherSOSInfoContract.View {
    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.tv_studentID)
    TextView tvStudentID;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.rl_tab)
    RecyclerView rlTab;

    /**
     * Student id from COMMON_KEY2, sent with every list request.
     */
    private String stuID;
    /**
     * Day from COMMON_KEY3. It can be null or empty, and then the request falls back to the
     * current day.
     */
    private String date;

    private BaseQuickAdapter<XKSosStudentBean, BaseViewHolder> mAdapter = new
            BaseQuickAdapter<XKSosStudentBean, BaseViewHolder>(R.layout.teachersosinfo_list_item) {

                @Override
                protected void convert(BaseViewHolder helper, final XKSosStudentBean item) {
                    // Position 0 is the header and only shows labels. Every other position is a
                    // record whose status is read.
                    final boolean whetherFirst = helper.getPosition() == 0;
                    LinearLayout view = helper.getView(R.id.ll_root);
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Set on every bind because recycled views can switch between header (40dp)
                    // and record (48dp) heights.
                    lp.height = ConvertUtils.dip2px(mContext, whetherFirst ? 40 : 48);
                    view.setLayoutParams(lp);

                    // A record with status key 0 shows its place and time in red. The header and
                    // all other keys use the normal text colour.
                    helper.setTextColor(R.id.tv_location, whetherFirst || item.getStatus().getKey() != 0 ?
                            getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
                    helper.setTextColor(R.id.tv_time, whetherFirst || item.getStatus().getKey() != 0 ?
                            getResources().getColor(R.color.color33) : getResources().getColor(R.color.E82038));
                    // Key 1 shows the server's status text. Any other key, 0 included, shows
                    // "恢复正常". For example, a key-0 record reads "恢复正常" with red place and time.
                    helper.setText(R.id.tv_status, whetherFirst ? "状态" : (item.getStatus().getKey() == 1 ?
                            item.getStatus().getVal() : "恢复正常"));
                    helper.setText(R.id.tv_location, whetherFirst ? "地点" : item.getPlace().getName());
                    helper.setText(R.id.tv_time, whetherFirst ? "时间" : item.getHour_time());
                    // Only key-0 records colour the status cell, marking it as the tappable
                    // action.
                    if (!whetherFirst && item.getStatus().getKey() == 0) {
                        helper.setTextColor(R.id.tv_status, getResources().getColor(R.color.color_base));
                    }
                    // Sends taps on a record's status cell to the item child click listener set in
                    // initListenerAddData. The header's cell only labels the column.
                    if (!whetherFirst) {
                        helper.addOnClickListener(R.id.tv_status);
                    }
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachersosinfo;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("SOS详情");

        // These keys match the extras put by TeacherSOSActivity's row click.
        String number = getIntent().getStringExtra("COMMON_KEY");
        String name = getIntent().getStringExtra("COMMON_KEY1");
        stuID = getIntent().getStringExtra("COMMON_KEY2");
        date = getIntent().getStringExtra("COMMON_KEY3");
        tvStudentID.setText(number);
        tvName.setText(name);
    }

    @Override
    protected ITeacherSOSInfoContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void initListenerAddData() {

        // 初始化rv
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(manager);
        rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this)
                .setDividerColor(getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));
        mAdapter.setEmptyView(CoreCommonUtil.getEmptyView(this));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For position 0 this is the blank header bean. The position check that follows
                // runs first and keeps its status from being read.
                final XKSosStudentBean item = mAdapter.getItem(position);
                // Only the status cell of a key-0 record sends the return-to-normal request. Row 0
                // is the header, whose blank bean has no status.
                if (position > 0 && view.getId() == R.id.tv_status && item.getStatus().getKey() == 0) {
                    requestReturnToNormal(item);
                }
            }
        });

        rlTab.setAdapter(mAdapter);
        requestSosStudentListApi(date);
    }

    /**
     * Sends the return-to-normal request for one record, identified by the record's own id turned
     * into a string.
     */
    private void requestReturnToNormal(final XKSosStudentBean item) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {

            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                return apiService.requestReturnToNormalApi(CommonUtil.getLoginToken(), String.valueOf(item.getId()),
                        "1");
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object obj) {
                // Reloads the same student and day so the changed status shows.
                requestSosStudentListApi(date);
            }
        });
    }

    private void requestSosStudentListApi(final String date) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKSosStudentBean>>() {


                    @Override
                    public Observable<BaseObj<List<XKSosStudentBean>>> selectApi(ApiService apiService) {
                        // An empty or null date falls back to the current day as formatted by
                        // TimeUtils.
                        return apiService.getSosStudentListApi(CommonUtil.getLoginToken(), stuID,
                                TextUtils.isEmpty(date) ? TimeUtils.getCurrentDayWithYMD() : date);
                    }
                }, new INetCallback<List<XKSosStudentBean>>() {
                    @Override
                    public void onSuccess(List<XKSosStudentBean> data) {
                        // The header is inserted only for a non-empty result, so an empty day
                        // shows the empty view.
                        if (data != null && !data.isEmpty()) {
                            data.add(0, new XKSosStudentBean());
                        }
                        mAdapter.setNewData(data);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the back-button handler through
        // TeacherSOSInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @OnClick(R2.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
