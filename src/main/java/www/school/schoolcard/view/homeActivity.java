/*
 * Hosts a bottom-tab home screen in which a radio group chooses which page fragment is visible
 * inside the fl_content frame. The first time a tab is chosen, its page is built from a router
 * path, added to the frame and recorded in mFragments; later selections only show it again. Every
 * switch first hides all recorded pages in the same transaction, so one page is visible at a time.
 * initView registers the tab listener and then selects the card tab, so the bound views must exist
 * by then. Pressing back exits only when it is pressed twice within two seconds.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.projectcore.base.router.RouterCenter;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import www.school.schoolcard.R;
import www.school.schoolcard.R2;
import www.school.schoolcard.contract.IhomeContract;
import www.school.schoolcard.presenter.homePresenter;

/**
 * Router path under which other modules can open this activity.
 */
@Route(path = "/school/home")
public class homeActivity extends BaseActivity<IhomeContract.Presenter> implements  IhomeContract.View ,RadioGroup.OnCheckedChangeListener{

    @BindView(R2.id.layout_home_frag)
    LinearLayout layoutHomeFrag;
    @BindView(R2.id.rb_card)
    RadioButton rbCard;
    @BindView(R2.id.rb_courseware)
    RadioButton rbCourseware;
    @BindView(R2.id.rb_testpaper)
    RadioButton rbTestpaper;
    @BindView(R2.id.rb_vitasphere)
    RadioButton rbVitasphere;
    @BindView(R2.id.rb_spersonal)
    RadioButton rbSpersonal;
    @BindView(R2.id.rg_tab_container1)
    RadioGroup rgTabContainer1;
    @BindView(R2.id.fl_content)
    FrameLayout flContent;

    /**
     * Each page field stays null until its tab is first chosen, then keeps the same instance so
     * the page's state survives tab switches.
     */
    public Fragment mCardFragment;
    public Fragment mStudyCircleFragment;
    public Fragment mTestpaperFrament;
    public Fragment mVitasphereFragment;
    public Fragment mCoursewareFrament;
    public Fragment mSpersonalFrament;
    /**
     * Holds every page added to fl_content, in order of first selection; no page is added twice
     * because creation only happens while its field is null.
     */
    private List<Fragment> mFragments;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime = 0;

    @Override
    protected IhomeContract.Presenter getPresenter() {
        // Each call builds a new presenter instance.
        return new homePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }


    @Override
    protected void initView() {
        // The list must exist before check() below, because the listener it can trigger calls
        // hideFragments, which iterates the list.
        mFragments = new ArrayList<>();
        // Registering the listener before check() lets the initial selection run through
        // onCheckedChanged, so the card page is built like any other tab.
        rgTabContainer1.setOnCheckedChangeListener(this);
        rgTabContainer1.check(R.id.rb_card);
    }

    @Override
    protected void initListenerAddData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views through the generated
        // homeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding the old page and adding or showing the new one share one transaction, so the
        // switch applies in a single step and no state with two pages or none is committed.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        hideFragments(transaction);

        // Example: on the card tab, choosing rb_testpaper for the first time hides the card
        // fragment, then creates and adds the /testpaper/home fragment; choosing rb_card later
        // hides that page and shows the kept card fragment.
        if (checkedId == R.id.rb_card) {
            if (mCardFragment == null) {
                mCardFragment = RouterCenter.toFragment("/card/home");
                transaction.add(R.id.fl_content, mCardFragment);
                mFragments.add(mCardFragment);
            } else {
                transaction.show(mCardFragment);
            }


        } else
        if (checkedId == R.id.rb_study_circle) {
            if (mStudyCircleFragment == null) {
                mStudyCircleFragment = RouterCenter.toFragment("/studycircle/home");
                transaction.add(R.id.fl_content, mStudyCircleFragment);
                mFragments.add(mStudyCircleFragment);
            } else {
                transaction.show(mStudyCircleFragment);
            }


        } else if (checkedId == R.id.rb_testpaper){
            if (mTestpaperFrament == null) {
                mTestpaperFrament = RouterCenter.toFragment("/testpaper/home");
                transaction.add(R.id.fl_content, mTestpaperFrament);
                mFragments.add(mTestpaperFrament);
            } else {
                transaction.show(mTestpaperFrament);
            }

        } else if (checkedId == R.id.rb_vitasphere) {
            if (mVitasphereFragment == null) {
                mVitasphereFragment = RouterCenter.toFragment("/vitasphere/home");
                transaction.add(R.id.fl_content, mVitasphereFragment);
                mFragments.add(mVitasphereFragment);
            } else {
                transaction.show(mVitasphereFragment);
            }

        } else if (checkedId == R.id.rb_courseware) {
            if (mCoursewareFrament == null) {
                mCoursewareFrament = RouterCenter.toFragment("/courseware/home");
                transaction.add(R.id.fl_content, mCoursewareFrament);
                mFragments.add(mCoursewareFrament);
            } else {
                transaction.show(mCoursewareFrament);
            }

        } else if (checkedId ==  R.id.rb_spersonal) {
            if (mSpersonalFrament == null) {
                mSpersonalFrament = RouterCenter.toFragment("/personal/home");
                transaction.add(R.id.fl_content, mSpersonalFrament);
                mFragments.add(mSpersonalFrament);
            } else {
                transaction.show(mSpersonalFrament);
            }

        }
        // Unlike commit(), this does not throw if the activity state has already been saved; the
        // change may then be missing after a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides only pages that are currently visible and skips null entries.
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (Fragment fragment : mFragments) {
            if (null != fragment) {
                if (!fragment.isHidden()) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms is more than 2000 ms after exitTime 0, so the hint shows
        // and exitTime becomes 10,000; a press at 11,500 is 1,500 ms later and exits; a press at
        // 12,500 instead would show the hint again.
        if(System.currentTimeMillis()-exitTime>2000){
            ToastUtils.showShort(this,getString(R.string.schoolcard_exit));
            exitTime=System.currentTimeMillis();
        }else{
            exitApp();
            super.onBackPressed();
        }
    }

}
