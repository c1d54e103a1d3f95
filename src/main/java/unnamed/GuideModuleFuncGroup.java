/*
 * Supplies the guide module's table of screen event callbacks, under a fixed tag, to the generic
 * adapter function table base class.
 */
package unnamed;

public class GuideModuleFuncGroup extends AdapterFuncTable {
	public GuideModuleFuncGroup() {
	}

	@Override
	public String createTag() {
		return "GuideModuleFuncGroup";
	}

	/**
	 * Reports three positions for the shared GuideFuncTable.defaultConfigs.
	 */
	@Override
	public int getPositionCount() {
		return 3;
	}

	@Override
	public ScreenEventCallbacks[][] getFuncRepository() {
		return GuideFuncTable.defaultConfigs;
	}
}
