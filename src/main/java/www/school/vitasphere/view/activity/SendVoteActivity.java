/*
 * Screen for publishing a vote post. The user enters a title and content of at least 6 characters,
 * adds option rows up to a count of 5, picks a duration of 3, 6 or 9 days, and may attach a topic
 * chosen in TopicListActivity. publishVote() checks these fields in order and sends them to the
 * add endpoint, or to the edit endpoint when the routed "id" extra is present; it then sets the
 * publish flag in preferences and closes. Option rows live in llVoteOptionContainer, each a
 * LinearLayout whose first child is the option's EditText, and initView, the add button and
 * publishVote all rely on that shape.
 */
package www.school.vitasphere.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLifeCircleCateBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.IOnSelectListener;
import com.fenvero.yunmall.projectcore.interf.IPickerAdapter;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.widget.CommentPickerStringAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.vitasphere.R;
import www.school.vitasphere.R2;

/**
 * Reachable through ARouter by this path, and the "id" extra injected into id_2 comes with the
 * same navigation.
 */
@Route(path = "/vitasvote/vitasphere")
public class SendVoteActivity extends BaseActivity {

    @BindView(R2.id.et_picture_title)
    EditText etPictureTitle;
    @BindView(R2.id.ll_voteOptionContainer)
    LinearLayout llVoteOptionContainer;
    @BindView(R2.id.et_vote_content)
    EditText etVoteContent;
    @BindView(2131493106)
    LinearLayout llTopic;
    @BindView(2131493041)
    ImageView ivBack;
    @BindView(2131493319)
    TextView tvCenterTitle;
    @BindView(2131493367)
    TextView tvRightTitle;
    @BindView(2131493320)
    TextView tvChooseDays;
    @BindView(2131493374)
    TextView tvSendVoteAddOption;
    @BindView(2131493376)
    TextView tvSendVoteTopic;
    /**
     * Filled from the "id" intent extra by ARouter injection. Null or empty means a new vote; any
     * other value edits the post with that id.
     */
    @Autowired(name = "id")
    String id_2;

    /**
     * Topic picked in TopicListActivity. It is null when none was chosen or after it was removed,
     * and null sends category_id "0".
     */
    private XKLifeCircleCateBean selectTopicBean;

    @Override
    protected IPresenter getPresenter() {
        // No presenter is used; the network request goes straight through ModelService.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vitasphere_activity_send_vote;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText(getString(R.string.vitasphere_vote));
        tvRightTitle.setText(getString(R.string.vitasphere_picture_publish));
        // Numbers the rows already in the layout so that their hints read 1, 2, … in order.
        int voteChildCount = llVoteOptionContainer.getChildCount();
        for (int i = 0; i < voteChildCount; i++) {
            // Each row must be a LinearLayout whose child 0 is an EditText, or these casts throw
            // ClassCastException.
            EditText etOptionTitle = (EditText) ((LinearLayout) llVoteOptionContainer.getChildAt(i)).getChildAt(0);
            etOptionTitle.setHint("*选项" + (i + 1));
        }


    }

    @Override
    protected void initListenerAddData() {
        //移除话题
        tvSendVoteTopic.setOnClickListener(view -> {
            tvSendVoteTopic.setVisibility(View.GONE);
            selectTopicBean = null;
        });
        //新增选项
        tvSendVoteAddOption.setOnClickListener(view -> {
            int currentChildCount = llVoteOptionContainer.getChildCount();
            // Caps options at 5: with 5 rows, a click only shows a toast.
            if (currentChildCount >= 5) {
                showToast("最多添加5个选项");
                return;
            }
            LinearLayout voteItemView = (LinearLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.vitasphere_vote_option_item, null);
            ((EditText) voteItemView.getChildAt(0)).setHint("*选项" + (llVoteOptionContainer.getChildCount() + 1));
            llVoteOptionContainer.addView(voteItemView);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches the activity's content view, so that view must already be set
        // when this runs; the bound fields are null until then.
        ButterKnife.bind(this);
    }

    /**
     * Shared handler for the back, publish and day-chooser clicks, told apart by view id.
     */
    @OnClick({2131493041, 2131493367, 2131493320})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right_title) {
            publishVote();
        } else if (id == R.id.tv_choose_days) {
            // Picker rows are fixed labels, and the chosen index is turned into the bare number
            // that publishVote later sends as day_num.
            initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                @Override
                public CommentPickerStringAdapter getAdapter() {
                    List<String> days = new ArrayList<>();
                    days.add("3天");
                    days.add("6天");
                    days.add("9天");
                    return new CommentPickerStringAdapter(days);
                }
            }, new IOnSelectListener<Integer>() {
                @Override
                public void onSelect(Integer position) {
                    // Index 1 becomes "6", for example; any index outside 0–2 leaves the previous
                    // text unchanged.
                    switch (position) {
                        case 0:
                            tvChooseDays.setText("3");
                            break;
                        case 1:
                            tvChooseDays.setText("6");
                            break;
                        case 2:
                            tvChooseDays.setText("9");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Checks run in the order days, content, options, and each stops at its first failure with a
     * toast. The title is not checked and may be sent empty.
     */
    private void publishVote() {
        //投票天数
        if (TextUtils.isEmpty(tvChooseDays.getText().toString())) {
            showToast("请选择天数");
            return;
        }
        String voteContent;
        //投票内容
        if (TextUtils.isEmpty(voteContent = etVoteContent.getText().toString()) ||
                etVoteContent.length() < 6) {
            // Chooses between the "fill in content" and "too short" messages from which test
            // failed.
            showToast(voteContent.isEmpty() ? "请填写内容" : "内容不得少于6个字");
            return;
        }
        //选项内容
        int voteChildCount = llVoteOptionContainer.getChildCount();
        boolean hasEmptyOption = false;
        final List<String> voteList = new ArrayList<>();
        // Stops at the first empty option. Whitespace counts as content, so an option of only
        // spaces is accepted.
        for (int i = 0; i < voteChildCount; i++) {
            EditText etOptionTitle = (EditText) ((LinearLayout) llVoteOptionContainer.getChildAt(i)).getChildAt(0);
            String optionContent = etOptionTitle.getText().toString();
            if (optionContent.isEmpty()) {
                hasEmptyOption = true;
                break;
            } else {
                voteList.add(optionContent);
            }
        }
        if (hasEmptyOption) {
            showToast("请填写选项卡内容");
            return;
        }
        // The request runs with a loading view, and only success is handled here: it sets the
        // flag, shows a toast and closes the screen.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                Map<String, Object> params = new HashMap<>();
                params.put("type", "3");     //类型：投票
                params.put("title", etPictureTitle.getText().toString());//标题
                params.put("content", voteContent);  //内容 不少于6个字
                params.put("day_num", tvChooseDays.getText().toString());    //天数3,6,9
                params.put("vote", voteList);  //选项内容
                // An attached topic sends its id as a string; otherwise the code sends "0".
                params.put("category_id", selectTopicBean != null ? String.valueOf(selectTopicBean.getId()) : "0");  //话题id
                // A non-empty id switches to the edit endpoint and is sent among the params;
                // otherwise the add endpoint creates a new post with the same fields.
                if (!TextUtils.isEmpty(id_2)) {
                    params.put("id", id_2);
                    return apiService.editPublishLifeCircleApi(CommonUtil.getLoginToken(), params);
                } else {
                    return apiService.addPublishLifeCircleApi(CommonUtil.getLoginToken(), params);
                }
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                //标记已发布
                SPUtil.put(SendVoteActivity.this, Constant.PUBLISH_LIFECIRCLE, true);
                showToast("发布投票成功");
                finish();
            }
        });
    }

    @OnClick(R2.id.ll_topic)
    public void onLlTopicClicked() {
        // Request code 2 is what onActivityResult matches to read the chosen topic.
        startActivityForResult(new Intent(this, TopicListActivity.class), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, keeps the current topic.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择话题
                case 2:
                    // A missing extra still sets selectTopicBean to null but leaves the topic
                    // label as it was.
                    selectTopicBean = (XKLifeCircleCateBean) data.getSerializableExtra("COMMON_KEY");
                    if (selectTopicBean != null) {
                        tvSendVoteTopic.setVisibility(View.VISIBLE);
                        tvSendVoteTopic.setText(selectTopicBean.getName());
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
