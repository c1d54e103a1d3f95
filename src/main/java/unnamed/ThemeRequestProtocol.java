/*
 * Task that supplies a new RequestAutoThemeModel as its protocol model on each getProtocolModel
 * call.
 */
package unnamed;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.service.RequestAutoThemeModel;

public class ThemeRequestProtocol extends TaskBase implements ProtocolModelProvider {
   public ThemeRequestProtocol() {
   }

   @Override
   public ProtocolBaseModel getProtocolModel() {
      return new RequestAutoThemeModel();
   }
}
