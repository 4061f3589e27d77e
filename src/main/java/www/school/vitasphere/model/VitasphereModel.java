/*
 * Model side of the contract, implementing the disposable pool interface that the contract's Model
 * extends; the class keeps no fields.
 */
package www.school.vitasphere.model;

import io.reactivex.disposables.Disposable;

import www.school.vitasphere.contract.IVitasphereContract;

public class VitasphereModel implements IVitasphereContract.Model {

    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void clearPool() {

    }
}
