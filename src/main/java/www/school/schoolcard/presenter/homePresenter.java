package www.school.schoolcard.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.schoolcard.contract.IhomeContract;

/**
 * The home shell's presenter: the shell itself requests nothing, its tabs do.
 */
public class homePresenter extends BasePresenter<IhomeContract.View> implements IhomeContract.Presenter {
}
