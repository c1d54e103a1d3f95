/*
 * Adds four fixed entries to the inherited blocked list after the base initialisation has run.
 */
package unnamed;

public class WhitelistedPackages extends Blacklist {
    @Override
    public void onInit() {
        super.onInit();
        blockedList.add("com.autonavi.amapauto.autoprotocolsdk");
        blockedList.add("com.amapauto.autonavi.modelsimulate.client");
        blockedList.add("com.netease.open.pocoservice");
        blockedList.add("");
    }
}
