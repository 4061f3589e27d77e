/*
 * Implements the contract's Model, whose only members are the inherited disposable-pool methods.
 */
package www.school.testpaper.model;

import io.reactivex.disposables.Disposable;

import www.school.testpaper.contract.ISearchTestPaperContract;

public class SearchTestPaperModel implements ISearchTestPaperContract.Model {
    @Override
    public void clearPool() {

    }

    /**
     * The argument is ignored, so nothing is kept for clearPool.
     */
    @Override
    public void addDisposable(Disposable disposable) {

    }
}
