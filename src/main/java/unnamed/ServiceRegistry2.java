package unnamed;

public class ServiceRegistry2 {
    /**
     * Created eagerly when the class loads. The public field can be reassigned, which is why
     * getInstance still checks for null.
     */
    public static ServiceRegistry2 instance = new ServiceRegistry2();
    public WhitelistedPackages secondaryManager = new WhitelistedPackages();
    public ExcludedPackagesConfig primaryManager = new ExcludedPackagesConfig();
    public ProcessWhiteList tertiaryManager = new ProcessWhiteList();

    /**
     * The static synchronized modifier and the inner block lock the same class monitor.
     * Re-entering it is allowed, so the block adds no extra exclusion.
     */
    public static synchronized ServiceRegistry2 getInstance() {
        ServiceRegistry2 serviceRegistry2;
        synchronized (ServiceRegistry2.class) {
            if (instance == null) {
                instance = new ServiceRegistry2();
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
