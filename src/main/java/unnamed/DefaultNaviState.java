/*
 * Adds no members and behaves exactly like NetworkConfig.
 */
package unnamed;

public class DefaultNaviState extends NetworkConfig {
}
