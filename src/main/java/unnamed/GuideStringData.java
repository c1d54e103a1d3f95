/*
 * Passes string lookups for guide codes straight to BaseInteraction, adding nothing.
 */
package unnamed;

public class GuideStringData extends BaseInteraction {
    /**
     * 无参构造函数.
     */
    public GuideStringData() {
        super();
    }

    @Override
    public String getStringValue(int mapGuideCode) {
        return super.getStringValue(mapGuideCode);
    }
}
