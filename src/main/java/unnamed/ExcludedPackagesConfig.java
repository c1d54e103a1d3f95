/*
 * Adds three fixed package names to the inherited blockedList after the parent's onInit has run.
 */
package unnamed;

public class ExcludedPackagesConfig extends Blacklist {
    @Override
    public void onInit() {
        super.onInit();

        blockedList.add("com.auto.jsonsdk.client");
        blockedList.add("com.amapauto.autonavi.jsonsimulate.client");
        blockedList.add("pocoservice");
    }
}
