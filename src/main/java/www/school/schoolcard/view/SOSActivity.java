/*
 * Lists the SOS records of the signed-in user for a single day, starting with today and switching
 * to any day picked from a date wheel. requestSosStudentListApi handles both cases: it writes the
 * chosen date into the two date labels, asks the server for that day and hands the reply to
 * baseQuickAdapter, which draws a time and a place for each row. A fixed header row is put in
 * front of the results, and the adapter colours every row after the first to set it apart.
 */
package www.school.schoolcard.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.bean.SOSBean;
import www.school.schoolcard.contract.ISOSContract;

public class SOSActivity extends BaseActivity<ISOSContract.Presenter> implements ISOSContract.View {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_center_title)
  TextView tvCenterTitle;
  @BindView(R.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R.id.tv_nodata)
  TextView tvNodata;
  @BindView(R.id.rl_tab)
  RecyclerView rlTab;
  @BindView(R.id.tv_date)
  TextView tvDate;
  @BindView(R.id.tv_testname)
  TextView tvTestname;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_sos;
  }

  @BindView(R.id.rl_title_bar)
  RelativeLayout rlTitleBar;
  @BindView(R.id.rl_select_date)
  RelativeLayout rlSelectDate;

  @Override
  protected void initView() {
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText("SOS");
    // Vertical list whose dividers use the E6E6E6 colour and are left out after the last row.
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    rlTab.setLayoutManager(manager);
    rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this)
        .setDividerColor(getResources().getColor(R.color.E6E6E6))
        .setIsShowLastDivide(false)));
    baseQuickAdapter.setEmptyView(CoreCommonUtil.getEmptyView(getContext()));
    rlTab.setAdapter(baseQuickAdapter);
  }

  private List<SOSBean> getSOSBeanlist() {
    List<SOSBean> list = new ArrayList<>();
    list.add(new SOSBean("时间", "地点"));
    return list;
  }

  @Override
  protected void initListenerAddData() {
    // The first load is for the current moment, of which only the day matters once formatted.
    requestSosStudentListApi(new Date());
  }

  /**
   * Declared final because both anonymous callbacks below capture the date.
   */
  private void requestSosStudentListApi(final Date date) {
    // One label shows year and month and the other shows the day, while the request itself sends
    // the same date as yyyy-MM-dd.
    tvDate.setText(new SimpleDateFormat("yyyy年MM月").format(date));
    tvTestname.setText(new SimpleDateFormat("dd日").format(date));
    ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKSosStudentBean>>() {
      @Override
      public Observable<BaseObj<List<XKSosStudentBean>>> selectApi(ApiService apiService) {
        return apiService.getSosStudentListApi(CommonUtil.getLoginToken(), CommonUtil.getUserId(),
            new SimpleDateFormat("yyyy-MM-dd").format(date));
      }
    }, new INetCallback<List<XKSosStudentBean>>() {
      @Override
      public void onSuccess(List<XKSosStudentBean> list) {
        // Header row built from fixed labels for the two columns; its PlaceBean is set so convert
        // can call getPlace().getName() on it like on any other row.
        XKSosStudentBean xkSosStudentBean = new XKSosStudentBean();
        xkSosStudentBean.setHour_time("时间");
        XKSosStudentBean.PlaceBean placeBean = new XKSosStudentBean.PlaceBean();
        placeBean.setName("地点");
        xkSosStudentBean.setPlace(placeBean);
        // The header goes in front only of a non-empty list; an empty day clears the rows and
        // shows the empty view.
        if (list != null && !list.isEmpty())
          list.add(0, xkSosStudentBean);
        baseQuickAdapter.setNewData(list);
      }
    });
  }

  private BaseQuickAdapter<XKSosStudentBean, BaseViewHolder> baseQuickAdapter =
      new BaseQuickAdapter<XKSosStudentBean, BaseViewHolder>(R.layout.sos_list_item) {
        @Override
        protected void convert(BaseViewHolder helper, XKSosStudentBean item) {
          // Position 0 is the header row, and every other row gets its time and place in the
          // E82038 colour.
          if (helper.getPosition() != 0) {
            helper.setTextColor(R.id.tv_time, getResources().getColor(R.color.E82038));
            helper.setTextColor(R.id.tv_location, getResources().getColor(R.color.E82038));
          }
          helper.setText(R.id.tv_time, item.getHour_time());
          // Rows from the server must carry a place, since getPlace() is dereferenced for every
          // row.
          helper.setText(R.id.tv_location, item.getPlace().getName());
        }
      };

  @Override
  protected ISOSContract.Presenter getPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the two @OnClick methods below to this activity's views.
    ButterKnife.bind(this);
  }

  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  /**
   * 选择日期
   */
  @OnClick(R.id.rl_select_date)
  public void onSelectDateClick() {
    // The wheel shows only year, month and day (the first three flags of setType), wraps around at
    // its ends and closes on a tap outside. Confirming a date reloads the list for it through
    // requestSosStudentListApi, which also updates the date labels.
    TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override
      public void onTimeSelect(Date date, View v) {//选中事件回调
        requestSosStudentListApi(date);
      }
    })
        .setType(new boolean[]{true, true, true, false, false, false})
        .setCancelText("取消")
        .setSubmitText("确定")
        .setTitleSize(20)
        .setOutSideCancelable(true)
        .isCyclic(true)
        .setTitleColor(Color.BLACK)
        .setSubmitColor(Color.BLACK)
        .setCancelColor(Color.BLACK)
        .setTitleBgColor(Color.rgb(255, 255, 255))
        .setBgColor(Color.rgb(255, 255, 255))
        .setLabel("年", "月", "日", "时", "分", "秒")
        .isCenterLabel(false)
        .isDialog(false)
        .build();

    pvTime.show();
  }
}
