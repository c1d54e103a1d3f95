package unnamed;

import java.io.Serializable;

/**
 * What a smart-parking push says about the lot the car entered: the lot's name and the name of
 * the company that runs its parking service. The entrance dialog shows both.
 */
public class ParkPushBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    public String lotName;
    public String providerName;

    public ParkPushBundle() {
    }

    public ParkPushBundle(String lotName, String providerName) {
        this.lotName = lotName;
        this.providerName = providerName;
    }
}
