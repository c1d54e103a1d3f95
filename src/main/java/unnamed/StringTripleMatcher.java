package unnamed;

/**
 * Tests three strings together and reports whether they match.
 */
public interface StringTripleMatcher {
  boolean matches(String first, String second, String third);
}
