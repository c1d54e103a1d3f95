/*
 * Component bound under the "business" identifier; once the base binding is done, it passes the
 * application context and the current channel id to the configuration singleton, which builds the
 * channel-specific interaction implementation.
 */
package com.autonavi.amapauto.business.devices.component;

import com.autonavi.amapauto.business.devices.config.BusinessConfigManager;
import com.autonavi.amapauto.component.anno.ServiceComponent;

import unnamed.BaseComponent;
import unnamed.ComponentParams;
import unnamed.ServiceRegistry;
import unnamed.ChannelIdProvider;

@ServiceComponent(componentIdentifier = "business")
public class BusinessComponentService extends BaseComponent {
  @Override
  public void onBind(String identifier, ComponentParams params) {
    super.onBind(identifier, params);
    // The auto context must be a ServiceRegistry, because the cast fails with ClassCastException
    // otherwise.
    ServiceRegistry registry = (ServiceRegistry) getAutoContext();
    BusinessConfigManager.getInstance().initProjectInteractionImpl(registry.getApplicationContext(), ChannelIdProvider.getChannelId());
  }
}
