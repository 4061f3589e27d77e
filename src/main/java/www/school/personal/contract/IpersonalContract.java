/*
 * Groups the personal page's model, presenter and view interfaces; all three are empty and add
 * nothing to their base interfaces.
 */
package www.school.personal.contract;

import com.fenvero.yunmall.projectcore.base.vp.inter.IDisposablePool;
import com.fenvero.yunmall.projectcore.base.vp.inter.IPresenter;
import com.fenvero.yunmall.projectcore.base.vp.inter.IView;

public interface IpersonalContract {

    //处理内存泄漏
    interface Model extends IDisposablePool {

    }

    //处理相关的事件
    interface Presenter extends IPresenter<View> {

    }

    //处理返回ui
    interface View extends IView {
    }

}
