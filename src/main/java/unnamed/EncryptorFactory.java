/*
 * Builds a ProviderRegistry initialised with the given key map, and throws
 * IllegalArgumentException for a null or empty map before any registry is created.
 */
package unnamed;

public abstract class EncryptorFactory {
    public static ProviderRegistry createEncryptor(HashMapContainer hashMapContainer) {
        if (hashMapContainer == null || hashMapContainer.entrySet().size() <= 0) {
            throw new IllegalArgumentException("Encrypt key is required");
        }
        ProviderRegistry providerRegistry = new ProviderRegistry();
        providerRegistry.init(hashMapContainer);
        return providerRegistry;
    }
}
