/*
 * Callback interface with one method that receives an ALResponeData response.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.ALResponeData;

public interface ALResponseListener {
    void onResponse(ALResponeData data);
}
