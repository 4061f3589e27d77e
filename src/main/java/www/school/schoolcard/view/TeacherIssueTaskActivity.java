/*
 * Lets a teacher write homework for up to 10 subjects and send it to the server in one request.
 * Each subject row in llTaskContainer is a LinearLayout: its first child is a ConstraintLayout
 * whose first child is the subject TextView, and its second child is the content EditText. Tapping
 * a row's subject area fetches the subject list, opens a picker, and stores the chosen name in the
 * TextView and the chosen id in its tag. Publishing walks the rows in order, checks each one,
 * builds TaskAddBean objects from the tag and the text, and posts them together. The screen closes
 * only when the post succeeds.
 */
package www.school.schoolcard.view;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKSubjectBean;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.IOnSelectListener;
import com.fenvero.yunmall.projectcore.interf.IPickerAdapter;
import com.fenvero.yunmall.projectcore.widget.CommentPickerStringAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.schoolcard.R;
import www.school.schoolcard.bean.TaskAddBean;
import www.school.schoolcard.contract.ITeacherIssueTaskContract;

public class TeacherIssueTaskActivity extends BaseActivity<ITeacherIssueTaskContract.Presenter> implements ITeacherIssueTaskContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    /**
     * Subject text of the row already present in the layout. Rows added later each have their own
     * copy, found by id when they are created.
     */
    @BindView(R.id.tv_taskSubject)
    TextView tvTaskSubject;
    @BindView(R.id.ll_subject)
    ConstraintLayout llSubject;
    @BindView(R.id.et_taskContent)
    EditText etTaskContent;
    @BindView(R.id.ll_taskContainer)
    LinearLayout llTaskContainer;
    @BindView(R.id.tv_addTaskSubject)
    TextView tvAddTaskSubject;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherissuetask;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("发作业");
        tvRightTitle.setText("发布");
    }

    @Override
    protected void initListenerAddData() {
        // Wires only the row already in the layout. Rows added later are wired in
        // onTvAddTaskSubjectClicked as they are inflated.
        initSubjectLayout(llSubject, tvTaskSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected ITeacherIssueTaskContract.Presenter getPresenter() {
        return null;
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        publishTask();
    }

    @OnClick(R.id.tv_addTaskSubject)
    public void onTvAddTaskSubjectClicked() {
        // Refuses a new row once the container already holds 10 children.
        if (llTaskContainer.getChildCount() >= 10) {
            showToast("最多添加10个科目");
            return;
        }
        // The row is inflated without a parent, so any layout_ attributes on its root are ignored,
        // and addView below gives it default layout params.
        LinearLayout includeView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.schoolcard_include_task_layout, null);
        // The first child must be the ConstraintLayout, matching the layout that publishTask reads
        // by position.
        ConstraintLayout subjectLayout = (ConstraintLayout) includeView.getChildAt(0);
        TextView tvSubject = subjectLayout.findViewById(R.id.tv_taskSubject);
        initSubjectLayout(subjectLayout, tvSubject);
        llTaskContainer.addView(includeView);
    }

    /**
     * 发布作业
     */
    private void publishTask() {
        // Every child must follow the row structure above. The casts below pick views by index, so
        // reordering the row layout breaks them.
        int childCount = llTaskContainer.getChildCount();
        List<TaskAddBean> taskAddBeanList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            LinearLayout subjectContentLayout = (LinearLayout) llTaskContainer.getChildAt(i);
            TextView tvSubject = (TextView) ((ConstraintLayout) subjectContentLayout.getChildAt(0)).getChildAt(0);
            // An empty subject text means no pick was made for that row. The first bad row stops
            // publishing, and nothing is sent.
            if (tvSubject.getText().toString().trim().isEmpty()) {
                showToast("还有未选择的科目");
                return;
            }
            EditText etContent = (EditText) subjectContentLayout.getChildAt(1);
            String taskContent = etContent.getText().toString();
            if (taskContent.trim().isEmpty()) {
                showToast("还有未填写的内容");
                return;
            }
            // Length counts the trimmed text. For example, "  ab  " counts 2 chars and is refused.
            if (taskContent.trim().length() < 6) {
                showToast("内容至少6个字");
                return;
            }
            // The tag holds the subject id that the picker stored. The content is sent as typed,
            // untrimmed, although the checks above used the trimmed text.
            taskAddBeanList.add(new TaskAddBean(tvSubject.getTag().toString(), etContent.getText().toString()));
        }

        // The request only goes out after every row has passed. finish runs only in onSuccess, so
        // on any other outcome the form stays open with its input.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService service) {
                Map<String, Object> map = new HashMap<>();
                // All rows go in one request, as a single list under the "subject" key.
                map.put("subject", taskAddBeanList);
                return service.addTaskApi(CommonUtil.getLoginToken(), map);
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                showToast("作业发布成功");
                finish();
            }
        });
    }

    /**
     * Makes tapping subjectLayout pick a subject for tvSubject. The subject list is fetched again
     * on every tap, with no caching.
     */
    private void initSubjectLayout(ConstraintLayout subjectLayout, TextView tvSubject) {
        subjectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModelService.getRemoteDataWithLoadView(TeacherIssueTaskActivity.this, new ModelService.SelectListener<List<XKSubjectBean>>() {
                    @Override
                    public Observable<BaseObj<List<XKSubjectBean>>> selectApi(ApiService service) {
                        return service.getSubjectListApi(CommonUtil.getLoginToken());
                    }
                }, new INetCallback<List<XKSubjectBean>>() {
                    @Override
                    public void onSuccess(final List<XKSubjectBean> result) {
                        initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                            @Override
                            public CommentPickerStringAdapter getAdapter() {
                                // Names keep the server's order, so the picker's position maps
                                // straight back to an index in result.
                                List<String> names = new ArrayList<>();
                                for (XKSubjectBean xkSubjectBean : result) {
                                    names.add(xkSubjectBean.getName());
                                }
                                return new CommentPickerStringAdapter(names);
                            }
                        }, new IOnSelectListener<Integer>() {
                            @Override
                            public void onSelect(Integer item) {
                                // item is the picked position in names, and it indexes the same
                                // element in result.
                                XKSubjectBean bean = result.get(item);
                                tvSubject.setText(bean.getName());
                                // The id is stored as a string. publishTask reads it back with
                                // getTag().toString(), so an unpicked row with typed text would
                                // reach that call with no tag.
                                tvSubject.setTag("" + bean.getId());
                            }
                        });
                    }
                });
            }
        });
    }
}
