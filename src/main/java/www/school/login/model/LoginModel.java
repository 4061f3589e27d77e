/*
 * Sends a login request by handing the caller's parameter map, unchanged, to ApiService.loginApi
 * through ModelService.getRemoteData, passing along the given view and callback.
 */
package www.school.login.model;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.projectcore.api.ApiService;
import com.fenvero.yunmall.projectcore.base.bean.BaseObj;
import com.fenvero.yunmall.projectcore.base.bean.XKLoginBean;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;
import com.fenvero.yunmall.projectcore.base.vp.observer.ModelService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import www.school.login.contract.ILoginContract;

public class LoginModel implements ILoginContract.Model {
    @Override
    public void login(Map params, IView iView, INetCallback iNetCallback) {
        // The SelectListener only picks the login endpoint and adds no keys to params.
        // ModelService is given both this listener and iNetCallback.
        ModelService.getRemoteData(true, iView, new ModelService.SelectListener<XKLoginBean>() {
            @Override
            public Observable<BaseObj<XKLoginBean>> selectApi(ApiService apiService) {
                return apiService.loginApi(params);
            }
        }, iNetCallback);
    }


    @Override
    public void addDisposable(Disposable disposable) {

    }

    @Override
    public void clearPool() {

    }
}
