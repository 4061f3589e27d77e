/*
 * Groups the view, presenter and model interfaces of one screen's contract, each extending the
 * matching base type from the project core.
 */
package www.school.vitasphere.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface IVitasphereContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }

    interface Model extends IDisposablePool {

    }
}
