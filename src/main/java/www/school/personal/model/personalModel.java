/*
 * Fills the contract's model with empty methods: added disposables are not kept and clearing
 * releases nothing.
 */
package www.school.personal.model;

import io.reactivex.disposables.Disposable;

import www.school.personal.contract.IpersonalContract;

public class personalModel implements IpersonalContract.Model {


    @Override
    public void addDisposable(Disposable disposable) {
    }

    @Override
    public void clearPool() {
    }
}
