/*
 * Serializable base for data objects; it carries a public existsData flag that the setter assigns
 * and toString reports.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseInfoDTO implements Serializable {
    public boolean existsData;

    public void setExistsData(boolean existsData) {
        this.existsData = existsData;
    }

    @Override
    public String toString() {
        return "BaseInfoDTO{existsData=" + this.existsData + '}';
    }
}
