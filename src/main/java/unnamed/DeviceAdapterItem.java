/*
 * Holds one device's adapter settings: an id, type codes, a feature group, a config group and
 * function tables keyed by their position count. buildModuleFuncs creates the eight tables and
 * files each under the value its getPositionCount returns, so two tables reporting the same count
 * leave only the later one in the array. release resets the config group and calls inflate on
 * every table; toString joins each table's config for logging.
 */
package unnamed;

import android.util.SparseArray;

public class DeviceAdapterItem
{
    public String id = "";
    public int type;
    /**
     * Starts at -1 and keeps that value until a caller assigns one.
     */
    public int businessType = -1;
    public DeviceFeature featureGroup;
    public AdapterConfigGroup configGroup;
    public SparseArray<AdapterFuncTable> moduleFuncGroups;

    public DeviceAdapterItem()
    {
        this.type = 0;
    }

    public static SparseArray<AdapterFuncTable> buildModuleFuncs() {
        AdapterFuncTable[] tables = { new CommonModuleFuncGroup(), new MainModuleFuncGroup(), new LifecycleFuncGroup(), new GuideModuleFuncGroup(), new EnterpriseFunc(), new VoiceFuncGroup(), new LocationModuleFuncGroup(), new VehicleModuleFuncGroup() };

        SparseArray<AdapterFuncTable> config = new SparseArray<>();
        for (AdapterFuncTable table : tables) {
            config.put(table.getPositionCount(), table);
        }

        return config;
    }

    public DeviceAdapterItem release()
    {
        if (this.configGroup != null) {
            this.configGroup.reset();
        }
        if (this.moduleFuncGroups != null) {
            for (int i = 0; i < this.moduleFuncGroups.size(); i++) {
                this.moduleFuncGroups.valueAt(i).inflate();
            }
        }
        // Returns this same instance so calls can be chained; no field is set to null here.
        return this;
    }

    /**
     * Table configs are joined with '#'; an unset configGroup shows as null.
     */
    @Override
    public String toString() {
        StringBuilder t = new StringBuilder();
        for (int i = 0; this.moduleFuncGroups != null && i < this.moduleFuncGroups.size(); i++) {
            if (t.length() > 0) {
                t.append("#");
            }
            t.append(this.moduleFuncGroups.valueAt(i).getConfig());
        }

        return "DeviceAdapterItem{id='" + this.id + '\'' + ", type=" + this.type + ", businessType=" + this.businessType + ", featureGroup=" + this.featureGroup + ", configGroup=" + (this.configGroup != null ? this.configGroup.describe() : null) + ", moduleFuncGroups=" + t.toString() + '}';
    }
}
