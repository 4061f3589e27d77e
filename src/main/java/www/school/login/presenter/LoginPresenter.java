/*
 * Builds the login parameters under the keys username, password and type in the map from getMap(),
 * with type kept as the given string. It sends them through a new LoginModel, and on success only
 * calls mView.showNormal(), ignoring the returned data.
 */
package www.school.login.presenter;

import com.fenvero.yunmall.core.net.common_callback.INetCallback;
import com.fenvero.yunmall.projectcore.base.vp.presenter.BasePresenter;

import java.util.Map;

import www.school.login.contract.ILoginContract;
import www.school.login.model.LoginModel;

public class LoginPresenter extends BasePresenter<ILoginContract.View> implements ILoginContract.Presenter {

    @Override
    public void login(String name, String pwd,String type) {
        Map map = getMap();
        map.put("username", name);
        map.put("password", pwd);
        map.put("type",type);
        new LoginModel().login(map, mView, new INetCallback() {
            @Override
            public void onSuccess(Object data) {
                mView.showNormal();
            }
        });
    }
}
