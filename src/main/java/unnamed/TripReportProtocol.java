/*
 * Wraps trip report data for the protocol layer and hands back either a prepared TripReporterModel
 * or one built from the three trip strings, depending on the readiness check inherited from
 * TaskBase.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.data.TripReportData;
import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;
import com.autonavi.amapauto.protocol.model.client.drive_module.TripReporterModel;

/**
 * 行程上报ProtocolModelProvider.
 */
public class TripReportProtocol extends TaskBase implements ProtocolModelProvider {
    /**
     * 行驶里程
     */
    public String driveDistance;

    /**
     * 行驶时间
     */
    public String driveTime;

    /**
     * 平均车速
     */
    public String averageSpeed;

    /**
     * 行程上报的ProtocolModel
     */
    public TripReporterModel reporterModel = new TripReporterModel();

    /**
     * 构造方法.
     *
     * @param tripReportData 行程报告数据
     */
    public TripReportProtocol(TripReportData tripReportData) {
        driveDistance = tripReportData.driveDistance;
        driveTime = tripReportData.driveTime;
        averageSpeed = tripReportData.aveSpeed;
    }

    /**
     * 构造方法.
     *
     * @param reporterModel 上报数据
     */
    public TripReportProtocol(TripReporterModel reporterModel) {
        this.reporterModel = reporterModel;
    }

    @Override
    public ProtocolBaseModel getProtocolModel() {
        // With the TripReportData constructor, reporterModel is the default empty instance; with
        // the model constructor, the three strings stay null, so the branch taken must match how
        // the object was built.
        if (isReady()) {
            return reporterModel;
        } else {
            return new TripReporterModel(driveDistance, driveTime, averageSpeed);
        }
    }
}
