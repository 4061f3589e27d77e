/*
 * Lets a teacher publish a courseware item, or edit one when started with a COMMON_KEY extra that
 * holds an existing course. Pickers fill the subject, grade, textbook and receive-object choices:
 * each fetches its options through ModelService, shows them with initPicker and keeps the chosen
 * bean in a field. Picking a file starts an OSS upload whose callback records the returned URL and
 * a success flag. The publish button checks that every text field is filled, the upload succeeded
 * and the receive-object choice is complete. It then sends one form map to the add or edit API and
 * closes the screen on success.
 */
package www.school.courseware.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ess.filepicker.FilePicker;
import com.ess.filepicker.model.EssFile;
import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.core.util.CommonUtil;
import com.fenvero.yunmall.core.util.SPUtil;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKCourseResponseBean;
import com.fenvero.yunmall.projectcore.base.bean.XKGradeBean;
import com.fenvero.yunmall.projectcore.base.bean.XKIdNameBean;
import com.fenvero.yunmall.projectcore.base.bean.XKSubjectBean;
import com.fenvero.yunmall.projectcore.base.util.MyOSSUtils;
import com.fenvero.yunmall.projectcore.base.vp.activity.BaseActivity;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;
import com.fenvero.yunmall.projectcore.interf.IOnSelectListener;
import com.fenvero.yunmall.projectcore.interf.IPickerAdapter;
import com.fenvero.yunmall.projectcore.util.Constant;
import com.fenvero.yunmall.projectcore.util.L;
import com.fenvero.yunmall.projectcore.widget.CommentPickerStringAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.school.courseware.R;
import www.school.courseware.contract.ITeacherIssueCourserWareContract;

/*
 *   页面描述：老师发课件
 */
@Route(path = "/coursewaresend/courseware")
public class TeacherIssueCourserWareActivity extends BaseActivity<ITeacherIssueCourserWareContract.Presenter> implements ITeacherIssueCourserWareContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_testcoursename)
    EditText etTestcoursename;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_teachVersion)
    TextView tvTeachVersion;
    @BindView(R.id.tv_receiveObject)
    TextView tvReceiveObject;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_selectFile)
    TextView tvSelectFile;
    @BindView(R.id.tv_charge)
    EditText tvCharge;

    /**
     * Stays empty until an upload succeeds, and is emptied when another file is picked. publish
     * needs both this and isFileUploadSuccess.
     */
    private String mFileUrl = "";
    /**
     * Only the upload callback sets this to true, when it delivers a non-null URL. It is reset to
     * false whenever a new file is picked.
     */
    private boolean isFileUploadSuccess = false;
    /**
     * The selection beans below are filled by the pickers, or for subject, grade and textbook by
     * the edit-mode prefill, and publish sends their ids. publish's emptiness checks look at the
     * TextView text, not at these fields.
     */
    private XKSubjectBean selectSubjectBean;
    private XKGradeBean selectGradeBean;
    private XKIdNameBean selectTextBookBean;
    private XKIdNameBean selectReceiveObject;
    /**
     * True only when the intent carries COMMON_KEY. It adds the id parameter and switches publish
     * to the edit API.
     */
    private boolean isEditModel = false;
    /**
     * The course being edited. It is set only in edit mode, which is the only mode that reads it.
     */
    private XKCourseResponseBean.ListsBean listsBean;
    /**
     * For 全部 and 外校 these are fresh XKGradeBeans with nothing set. For 本校 they hold the picked
     * grade and class.
     */
    private XKGradeBean selectReceiveGradeBean;
    private XKGradeBean selectReceiveClassBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherissuecourserware;
    }


    /**
     * Reset to false on each receive-object pick. It becomes true at once for choices 0 and 2, and
     * for choice 1 after a grade is picked.
     */
    private boolean mHasSelectReceiveObjectFinish = false;

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("发课件");
        // The right-hand title doubles as the publish button, because tv_right_title's click
        // handler calls publish.
        tvRightTitle.setText("发布");
    }


    @Override
    protected void initListenerAddData() {
        // Edit mode depends only on COMMON_KEY being present. The extra must then be a ListsBean
        // whose subject, grade and textbook are non-null, since each is dereferenced below.
        if (getIntent().hasExtra("COMMON_KEY")) {
            isEditModel = true;
            listsBean = (XKCourseResponseBean.ListsBean) getIntent().getSerializableExtra("COMMON_KEY");
            etTestcoursename.setText(listsBean.getName());
            tvSubject.setText(listsBean.getSubject().getName());
            // The beans are rebuilt from the course's ids and names so publish can send them
            // without the user reopening the pickers. The receive object and the file are not
            // prefilled, so an edit still needs both chosen again before publish's checks pass.
            selectSubjectBean = new XKSubjectBean();
            selectSubjectBean.setId(listsBean.getSubject().getId());
            selectSubjectBean.setName(listsBean.getSubject().getName());
            tvGrade.setText(listsBean.getGrade().getName());
            selectGradeBean = new XKGradeBean();
            selectGradeBean.setId(listsBean.getGrade().getId());
            selectGradeBean.setName(listsBean.getGrade().getName());
            tvTeachVersion.setText(listsBean.getTextbook().getName());
            selectTextBookBean = new XKIdNameBean();
            selectTextBookBean.setId(listsBean.getTextbook().getId());
            selectTextBookBean.setName(listsBean.getTextbook().getName());
            try {
                // The price is cast to int before display, so a fractional part is dropped: 12.5
                // shows as "12". Any exception here shows the no-decimals toast instead of filling
                // the field.
                etMoney.setText((int) listsBean.getPrice() + "");
            } catch (Exception e) {
                showToast("金额不能包含小数哦~");
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected ITeacherIssueCourserWareContract.Presenter getPresenter() {
        // No presenter is supplied. Every network call on this screen goes straight through
        // ModelService.
        return null;
    }


    /**
     * Checks run in a fixed order, and each failure shows its own toast and sends nothing: empty
     * text fields first, then the upload, then the receive-object choice. Only when all pass is
     * the add or edit request sent.
     */
    private void publish() {
        final String courseName = etTestcoursename.getText().toString();
        final String subjectName = tvSubject.getText().toString();
        final String gradeName = tvGrade.getText().toString();
        final String versionName = tvTeachVersion.getText().toString();
        final String receiveName = tvReceiveObject.getText().toString();
        final String money = etMoney.getText().toString();
        // All six texts must be non-empty. The file is not part of this check; it is covered by
        // the upload flag below.
        if (!courseName.isEmpty() && !subjectName.isEmpty() && !gradeName.isEmpty() && !versionName.isEmpty() && !receiveName.isEmpty() && !money.isEmpty()) {
            // 进行发布
            if (isFileUploadSuccess && !mFileUrl.isEmpty()) {
                // This runs after the upload check, so a missing file is reported first. For 本校
                // the flag is already true once a grade is picked, even if no class has been
                // chosen yet.
                if (!mHasSelectReceiveObjectFinish) {
                    showToast("接收对象未完整选择");
                    return;
                }
                // ModelService takes the observable built by selectApi and delivers a successful
                // result to onSuccess. The method name suggests it shows a loading view while the
                // request runs.
                ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
                    @Override
                    public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                        Map<String, String> param = new HashMap<>();
                        // Only an edit sends id, taken from the course passed in the intent.
                        if (isEditModel)
                            param.put("id", listsBean.getId() + "");
                        param.put("type", "2");
                        param.put("name", courseName);
                        // receive_type is the id of the chosen receive object, 0, 1 or 2, taken
                        // from the list built in onTvReceiveObjectClicked.
                        param.put("receive_type",String.valueOf(selectReceiveObject.getId()));
                        param.put("subject_id", String.valueOf(selectSubjectBean.getId()));
                        param.put("grade_id", String.valueOf(selectGradeBean.getId()));
                        // For 全部 and 外校 these are empty XKGradeBeans. For 本校 the class bean is
                        // also empty until a class is picked, so the ids sent are whatever an
                        // unset XKGradeBean returns.
                        param.put("receive_grade", String.valueOf(selectReceiveGradeBean.getId()));
                        param.put("receive_class", String.valueOf(selectReceiveClassBean.getId()));
                        // price is sent as typed, not as the int used when prefilling the field.
                        param.put("price", money);
                        param.put("url", mFileUrl);
                        param.put("textbook", String.valueOf(selectTextBookBean.getId()));
                        // The same map goes to both endpoints; the only difference is the id added
                        // in edit mode.
                        if (isEditModel) {
                            return apiService.editCourseApi(CommonUtil.getLoginToken(), param);
                        } else {
                            return apiService.courseAddApi(CommonUtil.getLoginToken(), param);
                        }
                    }
                }, new INetCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        showToast(isEditModel ? "编辑成功" : "发布课件成功");
                        // Stores true under Constant.PUBLISH_COURSE before the screen closes.
                        SPUtil.put(TeacherIssueCourserWareActivity.this, Constant.PUBLISH_COURSE, true);
                        finish();
                    }
                });
            } else {
                showToast("文件未上传");
            }
        } else {
            showToast("还有信息未填写哦~");
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.tv_selectFile)
    public void onTvSelectFileClicked() {
        // The same request code is matched by the case in onActivityResult.
        int requestCode = 0x01;
                // Opens a single-selection picker that offers only png, doc, ppt, pdf and mp4
                // files. The choice comes back through onActivityResult.
                FilePicker.from(TeacherIssueCourserWareActivity.this)
                        .chooseForMimeType()
                        .isSingle()
                        .setFileTypes("png", "doc", "ppt", "pdf", "mp4")
                        .requestCode(requestCode)
                        .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the earlier file name, URL and flag unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 0x01:
                // The loop joins every returned name with no separator but keeps only the last
                // entry's path, so one upload runs per pick. With a single file, the name and the
                // path both belong to it.
                final ArrayList<EssFile> list = data.getParcelableArrayListExtra("extra_result_selection");
                final StringBuilder stringBuilder = new StringBuilder();
                String absoluteFile = "";
                for (EssFile essFile : list) {
                    stringBuilder.append(essFile.getName());
                    absoluteFile = essFile.getFile().getAbsolutePath();
                }
                final String fileName = stringBuilder.toString();
                tvSelectFile.setText(fileName);
                // The upload starts as soon as a file is picked. The earlier upload is dropped, so
                // publish waits for this file's URL.
                isFileUploadSuccess = false;
                mFileUrl = "";
                uploadFile(absoluteFile, fileName);
                break;
        }
    }

    private void uploadFile(String absoluteFile, String fileName) {
        // 调用oss方法
        MyOSSUtils.getInstance().upFile(this, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successFile(final String fileUrl) {
                // The flag and URL are set directly. The text changes go through post so they run
                // on the UI thread whichever thread calls back. A failed upload arrives as null.
                isFileUploadSuccess = fileUrl != null;
                L.i("oss---onUploadSucceed---fileUrl=" + fileUrl);
                // A null URL leaves mFileUrl empty, so publish still reports the file as not
                // uploaded.
                mFileUrl = isFileUploadSuccess ? fileUrl : "";
                tvSelectFile.post(new Runnable() {
                    @Override
                    public void run() {
                        tvSelectFile.setText(isFileUploadSuccess ? "上传成功" : "上传失败");
                    }
                });
            }

            @Override
            public void inProgress(final long progress, final long total) {
                tvSelectFile.post(new Runnable() {
                    @Override
                    public void run() {
                        // The percentage uses long integer division and truncates: progress 512 of
                        // total 2048 gives 51200 / 2048 = 25, shown as "25%".
                        tvSelectFile.setText("文件上传进度：" + progress * 100 / total + "%");
                    }
                });
            }
        }, fileName, absoluteFile);
    }


    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        publish();
    }

    @OnClick(R.id.tv_receiveObject)
    public void onTvReceiveObjectClicked() {
        // 接收对象：0 全部 1 本校 2 外校
        List<XKIdNameBean> receiveObjects = new ArrayList<>();
        XKIdNameBean all = new XKIdNameBean();
        all.setId(0);
        all.setName("全部");
        XKIdNameBean ownSchool = new XKIdNameBean();
        ownSchool.setId(1);
        ownSchool.setName("本校");
        XKIdNameBean otherSchool = new XKIdNameBean();
        otherSchool.setId(2);
        otherSchool.setName("外校");
        receiveObjects.add(all);
        receiveObjects.add(ownSchool);
        receiveObjects.add(otherSchool);
        // initPicker shows the adapter's names, and the selected position indexes receiveObjects
        // in the order the list was built.
        initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
            @Override
            public CommentPickerStringAdapter getAdapter() {
                List<String> list = new ArrayList<>();
                for (final XKIdNameBean bean : receiveObjects) {
                    list.add(bean.getName());
                }
                return new CommentPickerStringAdapter(list);
            }
        }, new IOnSelectListener<Integer>() {
            @Override
            public void onSelect(Integer position) {
                // Each new pick starts out incomplete, so a half-finished earlier 本校 choice cannot
                // slip through publish.
                mHasSelectReceiveObjectFinish = false;
                // Position 1 is ownSchool (本校), the only choice that also needs a grade and a
                // class.
                if (position.intValue() == 1) {
                    // 请求年级
                    selectGrade("0", new INetCallback<List<XKGradeBean>>() {
                        @Override
                        public void onSuccess(final List<XKGradeBean> result) {
                            initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                                @Override
                                public CommentPickerStringAdapter getAdapter() {
                                    List<String> list = new ArrayList<>();
                                    for (final XKGradeBean bean : result) {
                                        list.add(bean.getName());
                                    }
                                    return new CommentPickerStringAdapter(list);
                                }
                            }, new IOnSelectListener<Integer>() {
                                @Override
                                public void onSelect(Integer position) {
                                    // Marked complete as soon as a grade is picked. The class bean
                                    // is reset to an empty placeholder until the class picker
                                    // returns.
                                    mHasSelectReceiveObjectFinish = true;
                                    selectReceiveClassBean = new XKGradeBean();
                                    XKGradeBean bean = result.get(position);
                                    selectReceiveGradeBean = bean;
                                    // The text grows with each pick: "本校", then "本校 <grade>", then
                                    // "本校 <grade> <class>".
                                    tvReceiveObject.setText(tvReceiveObject.getText().toString() + " " + bean.getName());
                                    // The grade's own id is sent as pid, and the returned list is
                                    // offered as that grade's classes.
                                    selectGrade(String.valueOf(bean.getId()), new INetCallback<List<XKGradeBean>>() {
                                        @Override
                                        public void onSuccess(final List<XKGradeBean> result) {
                                            initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                                                @Override
                                                public CommentPickerStringAdapter getAdapter() {
                                                    List<String> list = new ArrayList<>();
                                                    for (final XKGradeBean bean : result) {
                                                        list.add(bean.getName());
                                                    }
                                                    return new CommentPickerStringAdapter(list);
                                                }
                                            }, new IOnSelectListener<Integer>() {
                                                @Override
                                                public void onSelect(Integer position) {
                                                    selectReceiveClassBean = result.get(position);
                                                    tvReceiveObject.setText(tvReceiveObject.getText().toString() + " " +  selectReceiveClassBean.getName());
                                                    mHasSelectReceiveObjectFinish = true;
                                                }
                                            });
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    // Choices 0 and 2 need no grade or class. Empty beans are stored so publish
                    // can still read their ids.
                    selectReceiveGradeBean = new XKGradeBean();
                    selectReceiveClassBean = new XKGradeBean();
                    mHasSelectReceiveObjectFinish = true;
                }
                // position always indexes the three-item list above, whichever branch ran.
                XKIdNameBean bean = receiveObjects.get(position);
                tvReceiveObject.setText(bean.getName());
                selectReceiveObject = bean;
            }
        });
    }

    /**
     * Fetches the grade list for pid and hands it to the callback. Callers send "0" to get the
     * list used as grades, and a grade's id to get the list used as its classes.
     */
    private void selectGrade(final String pid, INetCallback<List<XKGradeBean>> iNetCallback) {
        ModelService.getRemoteDataWithLoadView(TeacherIssueCourserWareActivity.this, new ModelService.SelectListener<List<XKGradeBean>>() {
            @Override
            public Observable<BaseObj<List<XKGradeBean>>> selectApi(ApiService apiService) {
                Map<String, String> map = new HashMap<>();
                map.put("pid", pid);
                return apiService.getGradeListApi(CommonUtil.getLoginToken(),map);
            }
        }, iNetCallback);
    }

    @OnClick(R.id.tv_grade)
    public void onTvGradeClicked() {
        // The top-level list, pid "0", is the same one the 本校 receive flow shows as grades.
        selectGrade("0", new INetCallback<List<XKGradeBean>>() {
            @Override
            public void onSuccess(final List<XKGradeBean> result) {
                initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        List<String> list = new ArrayList<>();
                        for (final XKGradeBean bean : result) {
                            list.add(bean.getName());
                        }
                        return new CommentPickerStringAdapter(list);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer position) {
                        // position indexes result, because the picker's names were built from
                        // result in the same order.
                        XKGradeBean bean = result.get(position);
                        tvGrade.setText(bean.getName());
                        selectGradeBean = bean;
                    }
                });
            }
        });
    }


    @OnClick(R.id.tv_subject)
    public void onTvSubjectClicked() {
        // Fetches the subject list on every tap. The names are built once, outside getAdapter, and
        // reused by the picker.
        ModelService.getRemoteDataWithLoadView(TeacherIssueCourserWareActivity.this, new ModelService.SelectListener<List<XKSubjectBean>>() {
            @Override
            public Observable<BaseObj<List<XKSubjectBean>>> selectApi(ApiService apiService) {
                return apiService.getSubjectListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKSubjectBean>>() {
            @Override
            public void onSuccess(final List<XKSubjectBean> result) {
                final List<String> list = new ArrayList<>();
                for (final XKSubjectBean bean : result) {
                    list.add(bean.getName());
                }
                initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        return new CommentPickerStringAdapter(list);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer position) {
                        // The whole XKSubjectBean from the response is kept, and publish sends its
                        // id.
                        XKSubjectBean bean = result.get(position);
                        tvSubject.setText(bean.getName());
                        selectSubjectBean = bean;
                    }
                });

            }
        });
    }

    @OnClick(R.id.tv_teachVersion)
    public void onTvTeachVersionClicked() {
        // Fetches the textbook list on every tap. The chosen XKIdNameBean's id is later sent as
        // textbook.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKIdNameBean>>() {
            @Override
            public Observable<BaseObj<List<XKIdNameBean>>> selectApi(ApiService apiService) {
                return apiService.getTextBookListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKIdNameBean>>() {
            @Override
            public void onSuccess(final List<XKIdNameBean> result) {
                initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        List<String> list = new ArrayList<>();
                        for (final XKIdNameBean bean : result) {
                            list.add(bean.getName());
                        }
                        return new CommentPickerStringAdapter(list);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer position) {
                        // position indexes result, so the displayed name and the stored bean
                        // always match.
                        XKIdNameBean bean = result.get(position);
                        tvTeachVersion.setText(bean.getName());
                        selectTextBookBean = bean;
                    }
                });
            }
        });
    }
}
