/*
 * Copies the launch intent's "id" string extra into the target SendVideoActivity's id_2 field when
 * inject is called, leaving it null if the extra is absent; the serialization service is looked up
 * first.
 */
package www.school.vitasphere.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendVideoActivity substitute = (SendVideoActivity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
  }
}
