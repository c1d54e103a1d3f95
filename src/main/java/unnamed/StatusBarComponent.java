package unnamed;

/** The app's own status bar on a map page (time, GPS, network, home button). */
public interface StatusBarComponent extends MapComponent {

    void show();

    void hide();
}
