/*
 * Presenter that declares nothing itself, relying on BasePresenter typed to this contract's View.
 */
package www.school.testpaper.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.testpaper.contract.ITestPaperContract;

public class TestPaperPresenter extends BasePresenter<ITestPaperContract.View> implements ITestPaperContract.Presenter{
}
