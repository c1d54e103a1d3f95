package unnamed;

import com.autonavi.amapauto.location.model.LocMountAngle;

/**
 * Mount angle row of the location group (group 6, position 3): the angle at which the head unit
 * is mounted, as the vehicle side reports it through AmapAutoService.
 */
public abstract class DisplayEventTable {
    public static final ScreenEventCallbacks[] table = new ScreenEventCallbacks[]{
            new LocationModuleFuncGroup.MountAngleProvider() {
                @Override
                public boolean isHandled() {
                    return true;
                }

                @Override
                public LocMountAngle getMountAngleInfo() {
                    return MountAngleProvider.getInstance().getMountAngle();
                }
            }
    };
}
