package unnamed;

/** The scale bar of a map page. */
public interface ScaleLineComponent extends MapComponent {

    /** Sets up the scale bar in the page's view. */
    void initView();
}
