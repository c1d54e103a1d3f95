package unnamed;

/**
 * A view that draws its own day or night theme.
 */
public interface ThemeChangeListener {
    void applyTheme(boolean nightMode);
}
