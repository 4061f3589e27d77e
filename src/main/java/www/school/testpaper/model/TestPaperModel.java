/*
 * Implements the contract's Model; both inherited pool methods do nothing.
 */
package www.school.testpaper.model;

import io.reactivex.disposables.Disposable;

import www.school.testpaper.contract.ITestPaperContract;

public class TestPaperModel implements ITestPaperContract.Model {
    @Override
    public void clearPool() {

    }

    /**
     * Nothing is stored, so a later clearPool disposes nothing.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }
}
