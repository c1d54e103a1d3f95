/*
 * Holds one PSO data exchange: a request type, an operation list, a result list, and diagnosis
 * info for both the request and the return. requestType stays -1 until it is assigned. toString
 * prints every field, labelling the two lists with longer names than the fields themselves.
 */
package unnamed;

import com.autonavi.amapauto.jni.AccessDiagnosisInfo;
import com.autonavi.amapauto.jni.PSODataOperateActionList;
import com.autonavi.amapauto.jni.PSODataResultReturnList;

public class PsoDataUnifyListData {
    public int requestType = -1;
    public PSODataOperateActionList operateActionList;
    public PSODataResultReturnList resultReturnList;
    public AccessDiagnosisInfo requestDiagnosisInfo;
    public AccessDiagnosisInfo returnDiagnosisInfo;
    @Override
    public String toString() {
        return "PSODataUnifyListData{" +
                "requestType=" + requestType +
                ", psoDataOperateActionList=" + operateActionList +
                ", psoDataResultReturnList=" + resultReturnList +
                ", requestDiagnosisInfo=" + requestDiagnosisInfo +
                ", returnDiagnosisInfo=" + returnDiagnosisInfo +
                '}';
    }
}
