/*
 * Groups the login screen's View, Presenter and Model roles. The presenter takes a name, password
 * and type as strings, and the model sends a raw parameter map and reports through an
 * INetCallback.
 */
package www.school.login.contract;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

import java.util.Map;

public interface ILoginContract {

    interface View extends IView{
    }

    interface Presenter extends IPresenter<View> {
        void login(String name, String pwd,String type);

    }

    interface Model extends IDisposablePool {
        void login(Map params, IView iView, INetCallback iNetCallback);
    }

}
