/*
 * Carries a notice type and option and executes them in one of two ways. When
 * AutoVersion.isAtLeast490 holds, it sends them as a ReqNoticeOperateModel request; otherwise it
 * makes a native page-control call. It counts as valid only when type equals defaultType.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;
import com.autonavi.amapauto.protocol.model.client.ReqNoticeOperateModel;

public class PageNoticeOperation extends BaseAction {
   public int option;
   public int type;
   public static int defaultOption = 0;
   public static int defaultType = 1;

   /**
    * Leaves type and option at 0, so isValid is false while defaultType stays 1.
    */
   public PageNoticeOperation() {
   }

   @Override
   public void execute() {
      if (AutoVersion.isAtLeast490()) {
         this.sendRequest(new ReqNoticeOperateModel(this.option, this.type));
      } else {
         // The native call takes type before option, the reverse of the two-int constructor's
         // parameter use.
         AndroidProtocolExe.nativePageControl(this.getProtocolId(), this.type, this.option);
      }

   }

   public PageNoticeOperation(ReqNoticeOperateModel model) {
      this.type = model.getType();
      this.option = model.getOption();
   }

   public PageNoticeOperation(int type, int option) {
      this.type = type;
      this.option = option;
   }

   @Override
   public boolean isValid() {
      return this.type == defaultType;
   }
}
