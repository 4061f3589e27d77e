/*
 * Lets a teacher publish a test paper, or edit one passed in through the intent, by filling a form
 * and posting it to the server. Subject, grade and textbook come from server lists shown in a
 * picker. The receiver comes from a fixed three-entry list, where the second entry opens a further
 * grade picker and then a class picker. Choosing a file starts an upload whose callback records
 * the file URL. publish checks the form text, the upload state and the receiver flag, then sends
 * the ids of the selected beans to the add or edit endpoint.
 */
package www.school.testpaper.view;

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

import www.school.testpaper.R;
import www.school.testpaper.contract.ITeacherIssueTestPaperContract;

/**
 * Registered under this ARouter path so other modules can open the screen by path rather than by
 * class.
 */
@Route(path = "/testpapersend/testpaper")
public class TeacherIssueTestPaperActivity extends BaseActivity<ITeacherIssueTestPaperContract.Presenter> implements ITeacherIssueTestPaperContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.et_testpapername)
    EditText etTestpapername;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_teachVersion)
    TextView tvTeachVersion;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_selectFile)
    TextView tvSelectFile;
    @BindView(R.id.tv_receiveObject)
    TextView tvReceiveObject;

    /**
     * Passed to FilePicker and matched in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    /**
     * URL of the uploaded file; reset to empty on each new pick and set only by the upload
     * callback.
     */
    private String mFileUrl = "";
    //文件是否上传成功
    private boolean isFileUploadSuccess = false;
    /**
     * Subject chosen in the picker or rebuilt from the edited paper; publish reads its id.
     */
    private XKSubjectBean selectSubjectBean;
    private XKGradeBean selectGradeBean;
    private XKIdNameBean selectTextBookBean;
    /**
     * Entry from the fixed receiver list; it is set on every receiver pick and its id becomes
     * receive_type.
     */
    private XKIdNameBean selectReceiveObject;
    /**
     * Receiver grade and class; for the first and third receiver entries both are new beans, and
     * for the second they come from the server lists.
     */
    private XKGradeBean selectReceiveGradeBean;
    private XKGradeBean selectReceiveClassBean;
    /**
     * Set when the intent carries COMMON_KEY; it adds the paper id to the request and switches
     * publish to the edit endpoint.
     */
    private boolean isEditModel = false;
    private XKCourseResponseBean.ListsBean listsBean;
    /**
     * True only when the receiver choice is complete; it is cleared at the start of every receiver
     * pick, so an unfinished grade step blocks publish.
     */
    private boolean mHasSelectReceiveObjectFinish = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherissuetestpaper;
    }

    @Override
    protected void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("发试卷");
        tvRightTitle.setText("发布");
    }

    @Override
    protected void initListenerAddData() {
        // Edit mode prefills the name, subject, grade, textbook and price from the passed paper.
        // The receiver and file are not restored, so publish still requires picking both again.
        if (getIntent().hasExtra("COMMON_KEY")) {
            isEditModel = true;
            listsBean = (XKCourseResponseBean.ListsBean) getIntent().getSerializableExtra("COMMON_KEY");
            etTestpapername.setText(listsBean.getName());
            tvSubject.setText(listsBean.getSubject().getName());
            // A fresh bean is built from the paper's subject so that publish can read its id
            // exactly as if it had been picked.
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
            //金额直接转换为Int
            try {
                // The int cast drops any fraction of the price, and the empty-string prefix turns
                // the number into text.
                etMoney.setText("" + (int) listsBean.getPrice());
            } catch (Exception e) {
                showToast("金额不能包含小数哦~");
            }
        }
    }

    @Override
    protected ITeacherIssueTestPaperContract.Presenter getPresenter() {
        // No presenter is supplied; every request in this class goes through ModelService
        // directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity; until this runs the
        // view fields are null.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    public void onTvRightTitleClicked() {
        publish();
    }

    /**
     * Checks run in order (text fields, then upload, then receiver completeness) and stop at the
     * first failure with a toast. Only after all three pass is the add or edit request sent.
     */
    private void publish() {
        //试卷名称
        final String paperName = etTestpapername.getText().toString();
        final String subject = tvSubject.getText().toString();
        final String grade = tvGrade.getText().toString();
        final String teachVersion = tvTeachVersion.getText().toString();
        final String receiverObject = tvReceiveObject.getText().toString();
        final String money = etMoney.getText().toString();
        // The receiver label is non-empty after any receiver pick, even an unfinished one, which
        // is why the separate completeness flag is checked below.
        if (paperName.isEmpty() || subject.isEmpty() || grade.isEmpty() || teachVersion.isEmpty() || receiverObject.isEmpty() || money.isEmpty()) {
            showToast("还有信息未填写哦~");
            return;
        }
        // Both the flag and a non-empty URL are required; a new pick clears them and only
        // successFile sets them.
        if (!isFileUploadSuccess || mFileUrl.isEmpty()) {
            showToast("文件未上传");
            return;
        }
        if (!mHasSelectReceiveObjectFinish) {
            showToast("接收对象未完整选择");
            return;
        }
        // Shows a loading view while the request runs; selectApi builds the request from the
        // selection fields, while the text values were captured above as finals.
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectApi(ApiService apiService) {
                //发布卷子
                Map<String, String> paramsMap = new HashMap<>();
                // Only edit mode adds id, and the same flag chooses the endpoint below.
                if (isEditModel) {
                    //如果是修改模式，应该传入试卷的id
                    paramsMap.put("id", String.valueOf(listsBean.getId()));
                }
                paramsMap.put("type", "1");//试卷类型
                paramsMap.put("name", paperName);//标题
                paramsMap.put("receive_type", selectReceiveObject.getId() + "");//接受对象：0全部，1本校，2外校
                paramsMap.put("subject_id", selectSubjectBean.getId() + "");//科目id
                paramsMap.put("grade_id", selectGradeBean.getId() + "");//年级id
                paramsMap.put("receive_grade", String.valueOf(selectReceiveGradeBean.getId()));//接收年级
                paramsMap.put("receive_class", String.valueOf(selectReceiveClassBean.getId()));//接收班级
                paramsMap.put("price", money);//钱
                paramsMap.put("url", mFileUrl);//url
                paramsMap.put("textbook", selectTextBookBean.getId() + "");
                if (isEditModel) {
                    return apiService.editCourseApi(CommonUtil.getLoginToken(), paramsMap);
                } else {
                    return apiService.courseAddApi(CommonUtil.getLoginToken(), paramsMap);
                }
            }
        }, new INetCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast(isEditModel ? "编辑成功" : "发布试卷成功");
                // Records in shared preferences that a paper was published or edited, then closes
                // the screen.
                SPUtil.put(TeacherIssueTestPaperActivity.this, Constant.PUBLISH_PAPER, true);
                finish();
            }
        });
    }

    @OnClick(R.id.tv_selectFile)
    public void onTvSelectFileClicked() {
        // Opens a single-file picker limited to png, doc, ppt and pdf; the result comes back in
        // onActivityResult under REQUEST_CODE_CHOOSE.
        FilePicker.from(this)
                .chooseForMimeType()
                .isSingle()
                .setFileTypes("png", "doc", "ppt", "pdf")
                .requestCode(REQUEST_CODE_CHOOSE)
                .start();
    }

    @OnClick(R.id.tv_receiveObject)
    public void onTvReceiveObjectClicked() {
        // Each entry's id equals its position, so picker index 0, 1 or 2 maps to receive_type 0, 1
        // or 2.
        final List<XKIdNameBean> receiveObjects = new ArrayList<>();
        {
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
        }
        // The adapter lists names in the same order as receiveObjects, so the index passed to
        // onSelect indexes that list directly.
        initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
            @Override
            public CommentPickerStringAdapter getAdapter() {
                List<String> data = new ArrayList<>();
                for (XKIdNameBean receiveObject : receiveObjects) {
                    data.add(receiveObject.getName());
                }
                return new CommentPickerStringAdapter(data);
            }
        }, new IOnSelectListener<Integer>() {
            @Override
            public void onSelect(Integer index) {
                // Cleared first, so choosing the second entry and then leaving the grade picker
                // unanswered keeps publish blocked.
                mHasSelectReceiveObjectFinish = false;
                // Only the second entry leads to the grade and class pickers. Their requests
                // finish after the code below has already set the label to the entry name, so the
                // grade and then the class name are appended after it, each preceded by a space.
                if (index == 1) {
                    //选择年级
                    selectGrade("0", new INetCallback<List<XKGradeBean>>() {
                        @Override
                        public void onSuccess(final List<XKGradeBean> result) {
                            initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                                @Override
                                public CommentPickerStringAdapter getAdapter() {
                                    List<String> data = new ArrayList<>();
                                    for (XKGradeBean xkGradeBean : result) {
                                        data.add(xkGradeBean.getName());
                                    }
                                    return new CommentPickerStringAdapter(data);
                                }
                            }, new IOnSelectListener<Integer>() {
                                @Override
                                public void onSelect(Integer index) {
                                    // The receiver counts as complete once a grade is chosen. The
                                    // class bean is reset to a new bean and is replaced only if a
                                    // class is then picked.
                                    mHasSelectReceiveObjectFinish = true;
                                    selectReceiveClassBean = new XKGradeBean();
                                    XKGradeBean xkGradeBean = result.get(index);
                                    selectReceiveGradeBean = xkGradeBean;
                                    tvReceiveObject.setText(tvReceiveObject.getText().toString() + " " + xkGradeBean.getName());
                                    //选择完年级后，再选择班级
                                    selectGrade(String.valueOf(xkGradeBean.getId()), new INetCallback<List<XKGradeBean>>() {
                                        @Override
                                        public void onSuccess(final List<XKGradeBean> classes) {
                                            initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                                                @Override
                                                public CommentPickerStringAdapter getAdapter() {
                                                    List<String> data = new ArrayList<>();
                                                    for (XKGradeBean xkGradeBean : classes) {
                                                        data.add(xkGradeBean.getName());
                                                    }
                                                    return new CommentPickerStringAdapter(data);
                                                }
                                            }, new IOnSelectListener<Integer>() {
                                                @Override
                                                public void onSelect(Integer index) {
                                                    XKGradeBean xkGradeBean = classes.get(index);
                                                    selectReceiveClassBean = xkGradeBean;
                                                    // Appends the class name after the grade name added
                                                    // one step earlier.
                                                    tvReceiveObject.setText(tvReceiveObject.getText().toString() + " " + xkGradeBean.getName());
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
                    //选择的是全部，或者外校，都不需要选择班级或年级
                    selectReceiveGradeBean = new XKGradeBean();
                    selectReceiveClassBean = new XKGradeBean();
                    mHasSelectReceiveObjectFinish = true;
                }
                // Runs for every entry, right after any grade request has started, so the label is
                // reset to the entry name and any earlier grade or class text is dropped.
                XKIdNameBean receiveObject = receiveObjects.get(index);
                tvReceiveObject.setText(receiveObject.getName());
                selectReceiveObject = receiveObject;
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, so any earlier upload and URL stay in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                ArrayList<EssFile> selectedFiles = data.getParcelableArrayListExtra("extra_result_selection");
                StringBuilder selectFileNames = new StringBuilder();
                String filePath = "";
                // Names are joined with no separator, and the path keeps the last file's path;
                // with single selection this is the one chosen file.
                for (EssFile selectedFile : selectedFiles) {
                    selectFileNames.append(selectedFile.getName());
                    filePath = selectedFile.getFile().getAbsolutePath();
                }
                String fileName = selectFileNames.toString();
                // The label shows the file name until the progress and result texts replace it.
                tvSelectFile.setText(fileName);
                // The earlier upload is dropped, so publish waits for this file's URL.
                isFileUploadSuccess = false;
                mFileUrl = "";
                uploadFile(filePath, fileName);
                break;
        }
    }

    /**
     * 上传文件的方法
     *
     * @param filePath 文件路径
     * @param fileName     文件名
     */
    private void uploadFile(String filePath, String fileName) {
        // The upload runs through MyOSSUtils, and its callbacks post label changes to tvSelectFile
        // so the text is set on the UI thread.
        MyOSSUtils.getInstance().upFile(this, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successFile(String fileUrl) {
                // The flag and mFileUrl set here are exactly what publish() checks before sending.
                // A failed upload arrives as null.
                isFileUploadSuccess = fileUrl != null;
                L.i("oss---onUploadSucceed---fileUrl=" + fileUrl);
                mFileUrl = isFileUploadSuccess ? fileUrl : "";
                tvSelectFile.post(new Runnable() {
                    @Override
                    public void run() {
                        // mFileUrl and the flag were already set before this posted update runs,
                        // so publish can succeed even before the label changes.
                        tvSelectFile.setText(isFileUploadSuccess ? "上传成功" : "上传失败");
                    }
                });
            }

            @Override
            public void inProgress(final long currentSize, final long totalSize) {
                tvSelectFile.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer percent: 512 of 2048 bytes gives 512*100/2048 = 25, shown as
                        // 25%. Multiplying before dividing keeps small fractions from truncating
                        // to 0.
                        tvSelectFile.setText("文件上传进度：" + (currentSize * 100 / totalSize) + "%");
                    }
                });
            }
        }, fileName, filePath);
    }

    @OnClick(R.id.tv_grade)
    public void onTvGradeClicked() {
        // Fetches the top-level grades with pid "0" and sets the paper's own grade, which is
        // separate from the receiver grade.
        selectGrade("0", new INetCallback<List<XKGradeBean>>() {
            @Override
            public void onSuccess(final List<XKGradeBean> result) {
                initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        List<String> data = new ArrayList<>();
                        for (XKGradeBean xkGradeBean : result) {
                            data.add(xkGradeBean.getName());
                        }
                        return new CommentPickerStringAdapter(data);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer index) {
                        XKGradeBean xkGradeBean = result.get(index);
                        tvGrade.setText(xkGradeBean.getName());
                        selectGradeBean = xkGradeBean;
                    }
                });
            }
        });
    }

    /**
     * Requests the grades under the given parent id with the login token and hands the list to the
     * caller's callback; both the grade picker and the receiver pickers use it.
     */
    private void selectGrade(final String pid, INetCallback<List<XKGradeBean>> iNetCallback) {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKGradeBean>>() {
            @Override
            public Observable<BaseObj<List<XKGradeBean>>> selectApi(ApiService apiService) {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("pid", pid);
                return apiService.getGradeListApi(CommonUtil.getLoginToken(), paramsMap);
            }
        }, iNetCallback);
    }

    @OnClick(R.id.tv_subject)
    public void onTvSubjectClicked() {
        ModelService.getRemoteDataWithLoadView(this, new ModelService.SelectListener<List<XKSubjectBean>>() {
            @Override
            public Observable<BaseObj<List<XKSubjectBean>>> selectApi(ApiService apiService) {
                return apiService.getSubjectListApi(CommonUtil.getLoginToken());
            }
        }, new INetCallback<List<XKSubjectBean>>() {
            @Override
            public void onSuccess(final List<XKSubjectBean> result) {
                // Names are built once here, outside the adapter, in the same order as result, so
                // the picked index maps straight back into result.
                final List<String> data = new ArrayList<>();
                for (XKSubjectBean xkSubjectBean : result) {
                    data.add(xkSubjectBean.getName());
                }
                initPicker(new IPickerAdapter<CommentPickerStringAdapter>() {
                    @Override
                    public CommentPickerStringAdapter getAdapter() {
                        return new CommentPickerStringAdapter(data);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer index) {
                        XKSubjectBean subjectBean = result.get(index);
                        tvSubject.setText(subjectBean.getName());
                        selectSubjectBean = subjectBean;
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_teachVersion)
    public void onTvTeachVersionClicked() {
        // Loads the textbook list; the picked bean's id is later sent as the textbook parameter.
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
                        List<String> data = new ArrayList<>();
                        for (XKIdNameBean xkIdNameBean : result) {
                            data.add(xkIdNameBean.getName());
                        }
                        return new CommentPickerStringAdapter(data);
                    }
                }, new IOnSelectListener<Integer>() {
                    @Override
                    public void onSelect(Integer index) {
                        XKIdNameBean xkIdNameBean = result.get(index);
                        tvTeachVersion.setText(xkIdNameBean.getName());
                        selectTextBookBean = xkIdNameBean;
                    }
                });
            }
        });
    }
}
