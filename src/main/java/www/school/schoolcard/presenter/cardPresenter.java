package www.school.schoolcard.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.schoolcard.contract.IcardContract;

/**
 * The card tab's presenter: cardFragment makes its requests itself through ModelService.
 */
public class cardPresenter extends BasePresenter<IcardContract.View> implements IcardContract.Presenter {
}
