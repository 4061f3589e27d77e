/*
 * Presenter with no members of its own; every behavior comes from BasePresenter typed to this
 * contract's View.
 */
package www.school.testpaper.presenter;

import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import www.school.testpaper.contract.ITeacherIssueTestPaperContract;

public class TeacherIssueTestPaperPresenter extends BasePresenter<ITeacherIssueTestPaperContract.View> implements ITeacherIssueTestPaperContract.Presenter {
}
