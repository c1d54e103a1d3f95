/*
 * Carries an AR camera description to sendCameraIdModel and runs synchronously. The model comes
 * either as a ready response model or is assembled from Intent extras. As a side effect of
 * construction, when both the package name and the service action are non-empty, the static
 * ArCameraConfig.cameraInfo shared with other code is replaced. doAction then passes the stored
 * model on unchanged.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.autonavi.amapauto.protocol.model.client.RspArCameraIdModel;

public class ArCameraIdAction extends BaseAction {
  /**
   * Stays null with the no-argument constructor or a null intent, and is null when a null model is
   * passed; doAction passes it on without checking.
   */
  public RspArCameraIdModel cameraIdModel;
  
  public ArCameraIdAction() {
    setAsync(false);
  }
  
  public ArCameraIdAction(RspArCameraIdModel model) {
    setAsync(false);
    this.cameraIdModel = model;
    if (model != null) {
      Object[] logArgs = new Object[2];
      // Null values are logged as the text "null", so the log line always gets both arguments.
      logArgs[0] = (model.getApkName() != null) ? model.getApkName() : "null";
      logArgs[1] = (model.getServiceAction() != null) ? model.getServiceAction() : "null";
      Logger.log("ArCameraIdAction", "apkName = {?},serviceAction = {?}", logArgs);
      // TextUtils.isEmpty treats null and "" alike, so the shared config is replaced only when
      // both values are present; otherwise the previous cameraInfo is kept.
      if (!TextUtils.isEmpty(model.getApkName()) && !TextUtils.isEmpty(model.getServiceAction())) {
        ArCameraConfig.ArCameraInfo arCameraInfo = new ArCameraConfig.ArCameraInfo(model.getApkName(), model.getServiceAction());
        ArCameraConfig.cameraInfo = arCameraInfo;
      } 
    } else {
      Logger.log("ArCameraIdAction", "rspArCameraIdModel==null");
    } 
  }
  
  public ArCameraIdAction(Intent intent) {
    setAsync(false);
    if (intent != null) {
      String cameraDisplay = intent.getStringExtra("cameraDisplay");
      String productModel = intent.getStringExtra("productModel");
      String cameraName = intent.getStringExtra("cameraName");
      String productName = intent.getStringExtra("productName");
      String imu = intent.getStringExtra("imu");
      String cameraConnect = intent.getStringExtra("cameraConnect");
      String apkName = intent.getStringExtra("apkName");
      String serviceAction = intent.getStringExtra("serviceAction");
      // Defaults to false when the intent has no such extra.
      boolean common = intent.getBooleanExtra("common", false);
      Object[] logArgs = new Object[2];
      logArgs[0] = (apkName != null) ? apkName : "null";
      logArgs[1] = (serviceAction != null) ? serviceAction : "null";
      Logger.log("ArCameraIdAction", "apkName = {?},serviceAction = {?}", logArgs);
      if (!TextUtils.isEmpty(apkName) && !TextUtils.isEmpty(serviceAction)) {
        ArCameraConfig.ArCameraInfo arCameraInfo = new ArCameraConfig.ArCameraInfo(apkName, serviceAction);
        ArCameraConfig.cameraInfo = arCameraInfo;
      } 
      // The model is built even when apkName or serviceAction is empty; any missing string extra
      // becomes a null field.
      this.cameraIdModel = new RspArCameraIdModel(cameraDisplay, productModel, cameraName, productName, imu, cameraConnect, apkName, serviceAction, common);
    } 
  }
  
  @Override
  public void doAction() {
    sendCameraIdModel(this.cameraIdModel);
  }
  
  @Override
  public boolean isAsync() {
    // Returns false regardless of the value given to setAsync.
    return false;
  }
}
