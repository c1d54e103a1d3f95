/*
 * Camera2 controller variant that reports its name as "2" and picks the frame format by device
 * model. When the camera lists no sizes it falls back to the requested size, and it turns
 * autofocus off on each request builder it configures.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.util.Size;

public class AimiCamera2 extends Camera2Controller {
	
    public static String getVersionCode() {
        return "2";
    }

    @Override
    public int getCameraFormat(){
    	// Model "A80" gets YV12; every other model, including a null model, gets NV21.
    	if (Build.MODEL != null && Build.MODEL.equals("A80")){
    		Logger2.log("AimiCamera2", "getCameraFormat return YV12!");
    		return ImageFormat.YV12; // 增加对A80的格式支持
    	}else{
    		Logger2.log("AimiCamera2", "getCameraFormat return YCbCr_420_SP!");
    		return ImageFormat.NV21;
    	}
    }
    
    @Override
    public String getName(){
    	return getVersionCode();
    }
    
    @Override
    public Size chooseOptimalSize(Size[] choices, int width, int height) {
    	Logger2.log("AimiCamera2", "width:" + width + ", height:" + height);
        // With no candidate sizes, the caller's requested width and height are used as they are.
        if (choices == null || choices.length == 0){
        	return new Size(width, height);
        }else{
        	return super.chooseOptimalSize(choices, width, height);
        }
    }
    
    @Override
    public void configureRequestBuilder(CaptureRequest.Builder builder){
    	Logger2.log("AimiCamera2", "aimiCamera InitImageReaderBuilder!");
    	if (builder != null){
    		builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
    	}
    }
}
