/*
 * Shows a title bar with a back arrow and a share icon, above a vertical list of campus notices
 * built from six identical in-memory entries. Each entry is a CampusNoticeBean, and the list
 * adapter copies one image and three texts from it into every row. The view fields come from
 * ButterKnife.bind in onCreate, and initView sets them up. Tapping the back arrow closes the
 * screen, and tapping the right title opens TeacherIssueCampusNoticeActivity for writing a new
 * notice.
 */
package www.school.schoolcard.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.bean.CampusNoticeBean;
import www.school.schoolcard.contract.ITeacherCampusNoticeContract;

public class TeacherCampusNoticeActivity extends BaseActivity<ITeacherCampusNoticeContract.Presenter> implements ITeacherCampusNoticeContract.View {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R2.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R2.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_school)
    RadioButton rlSchool;
    @BindView(R2.id.rl_holiday)
    RadioButton rlHoliday;
    @BindView(R2.id.rl_classNotice)
    RadioButton rlClassNotice;
    @BindView(R2.id.rg_tab_container)
    RadioGroup rgTabContainer;
    /**
     * The notice list. initView gives it a vertical layout manager, a divider decoration and an
     * adapter.
     */
    @BindView(R2.id.rl_tab)
    RecyclerView rlTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teachercampusnotice;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("校园通告");
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon's bounds
        // are set first to its minimum width and height.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_shares);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the left slot, before the right title's text.
        tvRightTitle.setCompoundDrawables(drawable, null, null, null);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlTab.setLayoutManager(linearLayoutManager);
        // Dividers use the E6E6E6 color resource, and setIsShowLastDivide(false) leaves no line
        // under the final row.
        rlTab.addItemDecoration(new SuperDividerItemDecoration(
                new SuperDividerItemDecoration.Builder(this)
                        .setDividerColor(getResources().getColor(R.color.E6E6E6))
                        .setIsShowLastDivide(false)));
        // The adapter inflates campusnotice_list_item for each row and gets the list once, when it
        // is built here, so later changes need a new list passed to the adapter.
        rlTab.setAdapter(new BaseQuickAdapter<CampusNoticeBean, BaseViewHolder>(R.layout.campusnotice_list_item, getCampusNoticelist()) {
            @Override
            protected void convert(BaseViewHolder helper, CampusNoticeBean item) {
                helper.setImageResource(R.id.iv_news_child_img, item.getChild_img());
                helper.setText(R.id.tv_news_child_title, item.getChild_title());
                helper.setText(R.id.tv_news_child_collect, item.getChild_collect());
                helper.setText(R.id.tv_news_child_pageviews, item.getChild_pageviews());
            }
        });

    }

    /**
     * Returns a new list of six entries on each call. All six share the same drawable, title and
     * two count strings.
     */
    private List<CampusNoticeBean> getCampusNoticelist() {
        List<CampusNoticeBean> mlist = new ArrayList<>();
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        mlist.add(new CampusNoticeBean(R.drawable.ic_home_grade, "健康饮食小常识-健康生活小常 识大全", "320人", "201人"));
        return mlist;
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected ITeacherCampusNoticeContract.Presenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R2.id.tv_right_title)
    public void onTvRightTitleClicked() {
        // mContext is the context field from BaseActivity, used here to open the issue screen on
        // top of this one.
        startActivity(new Intent(mContext, TeacherIssueCampusNoticeActivity.class));
    }
}
