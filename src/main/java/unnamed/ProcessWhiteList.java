/*
 * Adds three fixed process names to the inherited blocked list after the base setup.
 */
package unnamed;

public class ProcessWhiteList extends Blacklist {
    @Override
    public void onInit() {
        super.onInit();
        this.blockedList.add("ALSelf");
        this.blockedList.add("AutoHelper");
        this.blockedList.add("atf");
    }
}
