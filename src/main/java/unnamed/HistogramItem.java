package unnamed;

/**
 * One bar of a histogram view (a satellite's signal): its label (the satellite number), its icon
 * (the satellite system), its value (the signal strength) and whether it is drawn filled (used in
 * the fix).
 */
public class HistogramItem {
    public int label;
    public int iconResId;
    public float value;
    public boolean filled;

    public HistogramItem() {
    }

    public HistogramItem(int label, int iconResId, float value, boolean filled) {
        this.label = label;
        this.iconResId = iconResId;
        this.value = value;
        this.filled = filled;
    }
}
