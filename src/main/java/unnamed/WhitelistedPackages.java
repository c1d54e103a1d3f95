package unnamed;

public class WhitelistedPackages extends ExcludedPackageListBase {
    @Override
    public void onInit() {
        super.onInit();
        // These entries are added after the base initialization has run.
        packageNames.add("com.autonavi.amapauto.autoprotocolsdk");
        packageNames.add("com.amapauto.autonavi.modelsimulate.client");
        packageNames.add("com.netease.open.pocoservice");
        packageNames.add("");
    }
}
