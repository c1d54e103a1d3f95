package unnamed;

/**
 * Data model type that a navigation view is bound to (the type parameter of the guidance views).
 */
public interface NaviModel {
}
