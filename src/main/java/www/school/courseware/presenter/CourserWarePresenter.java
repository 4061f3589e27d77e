package www.school.courseware.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.courseware.contract.ICourserWareContract;

/**
 * All behaviour comes from BasePresenter; this class only fixes the View type.
 */
public class CourserWarePresenter extends BasePresenter<ICourserWareContract.View> implements ICourserWareContract.Presenter {
}
