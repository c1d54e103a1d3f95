/*
 * Gives one shared holder for three package and process filter lists, so every caller of the
 * getters works on the same three objects created with the instance.
 */
package unnamed;

public class DataCollectionFilterManager {
    public static DataCollectionFilterManager instance = new DataCollectionFilterManager();
    public WhitelistedPackages secondaryManager = new WhitelistedPackages();
    public ExcludedPackagesConfig primaryManager = new ExcludedPackagesConfig();
    public ProcessWhiteList tertiaryManager = new ProcessWhiteList();

    /**
     * The instance is already built when the class loads, so the null branch runs only if the
     * public field was cleared. Being static synchronized, the method already holds the class lock
     * that the inner block takes again.
     */
    public static synchronized DataCollectionFilterManager getInstance() {
        DataCollectionFilterManager serviceRegistry2;
        synchronized (DataCollectionFilterManager.class) {
            if (instance == null) {
                instance = new DataCollectionFilterManager();
            }
            serviceRegistry2 = instance;
        }
        return serviceRegistry2;
    }

    public ExcludedPackagesConfig getPrimaryManager() {
        return this.primaryManager;
    }

    public WhitelistedPackages getSecondaryManager() {
        return this.secondaryManager;
    }

    public ProcessWhiteList getTertiaryManager() {
        return this.tertiaryManager;
    }
}
