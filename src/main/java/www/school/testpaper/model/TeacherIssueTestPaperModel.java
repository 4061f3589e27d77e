/*
 * Implements the contract's Model; both inherited disposable-pool methods have empty bodies here.
 */
package www.school.testpaper.model;

import io.reactivex.disposables.Disposable;

import www.school.testpaper.contract.ITeacherIssueTestPaperContract;

public class TeacherIssueTestPaperModel implements ITeacherIssueTestPaperContract.Model {
    @Override
    public void clearPool() {

    }

    /**
     * The passed Disposable is not stored, so clearPool never disposes it.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }
}
