/*
 * Shows the campus notice screen: a title bar with a back button above a vertical list of notice
 * items. getLayoutId, initView and initListenerAddData fill in the base activity's hooks, and
 * onCreate binds the annotated fields with ButterKnife. initView builds the list from a fixed set
 * of local sample beans rather than from a presenter. Clicking the back button closes the
 * activity.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.widget.SuperDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.R2;
import www.school.schoolcard.bean.CampusNoticeBean;
import www.school.schoolcard.contract.ICampusNoticeContract;
import www.school.xiaopai.R;

public class CampusNoticeActivity extends BaseActivity<ICampusNoticeContract.Presenter>
    implements ICampusNoticeContract.View {
  /**
   * Fields filled when ButterKnife.bind runs in onCreate, and set back to null when the binding is
   * unbound.
   */
  @BindView(R2.id.iv_back)
  ImageView ivBack;
  @BindView(R2.id.tv_right_title)
  TextView tvRightTitle;
  @BindView(R2.id.rl_title_bar)
  RelativeLayout rlTitleBar;
  @BindView(R2.id.rl_school)
  RadioButton rlSchool;
  @BindView(R2.id.rl_holiday)
  RadioButton rlHoliday;
  @BindView(R2.id.rg_tab_container)
  RadioGroup rgTabContainer;
  @BindView(R2.id.rl_tab)
  RecyclerView rlTab;
  @BindView(R2.id.tv_center_title)
  TextView tvCenterTitle;

  @Override
  protected int getLayoutId() {
    //设置布局文件
    return R.layout.activity_campusnotice;
  }

  @Override
  protected void initView() {
    //初始化View
    ivBack.setVisibility(View.VISIBLE);
    tvCenterTitle.setText("校园通告");

    // A vertical linear layout stacks the notices one per row.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    rlTab.setLayoutManager(linearLayoutManager);
    // Draws a divider between rows in the color E6E6E6; setIsShowLastDivide(false) leaves no line
    // under the final item.
    rlTab.addItemDecoration(new SuperDividerItemDecoration(new SuperDividerItemDecoration.Builder(this).setDividerColor(
        getResources().getColor(R.color.E6E6E6)).setIsShowLastDivide(false)));
    // The adapter receives its full data list up front. For each position, convert copies one
    // bean's image resource, title, collect count and page-view count into the row's views.
    BaseQuickAdapter<CampusNoticeBean,BaseViewHolder>adapter = new BaseQuickAdapter<CampusNoticeBean, BaseViewHolder>(R.layout.campusnotice_list_item,getCampusNoticelist()){
      @Override
      protected void convert(BaseViewHolder helper, CampusNoticeBean item) {
        helper.setImageResource(R.id.iv_news_child_img,item.getChild_img());
        helper.setText(R.id.tv_news_child_title,item.getChild_title());
        helper.setText(R.id.tv_news_child_collect,item.getChild_collect());
        helper.setText(R.id.tv_news_child_pageviews,item.getChild_pageviews());
      }
    };
    rlTab.setAdapter(adapter);
  }

  /**
   * Nothing is registered or loaded here, because initView has already filled the list.
   */
  @Override
  protected void initListenerAddData() {
  }

  /**
   * Builds a new list of six identical sample notices on each call. Every entry uses the same
   * drawable, title and count strings, so the screen shows six equal rows.
   */
  private List<CampusNoticeBean> getCampusNoticelist() {
    List<CampusNoticeBean> list = new ArrayList<>();
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    list.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
    return list;
  }

  @Override
  protected ICampusNoticeContract.Presenter getPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ButterKnife.bind looks up the @BindView ids in this activity's content view and attaches the
    // @OnClick handler.
    ButterKnife.bind(this);
  }

  /**
   * Bound to the back arrow; finishing the activity removes this screen.
   */
  @OnClick(R2.id.iv_back)
  public void onViewClicked() {
   this.finish();
  }
}
