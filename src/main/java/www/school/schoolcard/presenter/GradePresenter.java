package www.school.schoolcard.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.schoolcard.contract.IGradeContract;

/**
 * The grades screen's presenter: GradeActivity makes its requests itself through ModelService.
 */
public class GradePresenter extends BasePresenter<IGradeContract.View> implements IGradeContract.Presenter {
}
