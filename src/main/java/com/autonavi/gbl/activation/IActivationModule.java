/*
 * Java handle over a native activation object, addressed by a raw pointer in swigCPtr. Each
 * instance method checks that pointer, throws NullPointerException once it is 0, and passes it
 * with the wrapper to a static native method of the same name. delete clears the pointer and frees
 * the native object only when this wrapper owns it, and finalize calls delete as a fallback.
 * Static methods reach the native side without an instance, and createInstanceS hands out a
 * non-owning wrapper that ActivationModule reuses.
 */
package com.autonavi.gbl.activation;

import com.autonavi.gbl.activation.model.ActivateReturnParam;
import com.autonavi.gbl.activation.model.BatchActivateParam;
import com.autonavi.gbl.activation.observer.INetActivateObserver;

/**
 * IActivationModule
 */
public class IActivationModule {
    /**
     * Native address; 0 means no object or already released, which every instance method treats as
     * an error.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native object; wrappers from createInstanceS set it false.
     */
    protected transient boolean swigCMemOwn;

    protected IActivationModule(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null so a missing object can be passed to native code as a null pointer.
     */
    public static long getCPtr(IActivationModule obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public long getPtr() {
        return swigCPtr;
    }

    /**
     * 在活动创建之时触发
     */
    public void onCreate(){

    }
    ;

    /**
     * 在活动删除时触发，delete new出来的对象
     */
    public void onDestroy(){

    }
    ;

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so concurrent delete or finalize calls cannot both free the object; ownership
     * is cleared before destroyNativeObj and the pointer is zeroed in every case, so repeated
     * calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                destroyNativeObj(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private static native void destroyNativeObj(long cPtr);

    /**
     * 批处理激活
     * 用户初始行政版本传递激活参数、调用激活函数、获取激活结果
     *
     * @param params : 激活的参数
     * @return ：0 激活成功  非0 激活失败
     */
    public int batchActivate(BatchActivateParam params) {
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }

        // The 0 sits in the native observer slot, so batch activation is given no callback object.
        return batchActivate(swigCPtr, this, 0, params);
    }

    /**
     * @param appID        ：APPID
     * @param activateType ：激活类型
     * @param deviceCode   ：设备号
     * @return ：智能返回结果
     */
    public ActivateReturnParam manualActivate(String appID, String activateType, String deviceCode) {
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }

        return manualActivate(swigCPtr, this, appID, activateType, deviceCode);
    }

    /**
     * 网络激活
     *
     * @param activateCode ：app输入的激活码
     * @param observer     ：回调对象
     */
    protected int netActivate(String activateCode, INetActivateObserver observer) {
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }

        // Both the observer's native pointer and the Java object are passed; a null observer
        // becomes pointer 0.
        return netActivate(swigCPtr, this, activateCode, INetActivateObserver.getCPtr(observer), observer);
    }

    /**
     * @param strNumer       ：调用方手机号码
     * @param strVerfiyCoder ：用户手机短信上收到的激活码
     * @return ：智能激活返回数据
     */
    public ActivateReturnParam backDoorActivate(String strNumer, String strVerfiyCoder) {
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }

        return backDoorActivate(swigCPtr, this, strNumer, strVerfiyCoder);
    }

    /**
     * 智能激活码联想接口
     *
     * @param comeString 输入待匹配的字符串
     * @return 直接使用返回的字符串就可以
     */
    public String digitCompletion(String comeString) {
        if (swigCPtr == 0) {
            throw new NullPointerException();
        }

        return digitCompletion(swigCPtr, this, comeString);
    }

    /**
     * 激活的接口
     *
     * @return 激活标志，true是激活，false是未激活
     */
    public static boolean getIsActivatedS() {
        // Static, so the activation state can be read without creating a wrapper.
        return getIsActivated();
    }

    protected static IActivationModule createInstanceS() {
        long cPtr = IActivationModule.createInstance();
        if (0 == cPtr) {
            return null;
        }
        // Created without ownership, so deleting or finalizing this wrapper leaves the native
        // object in place; destroyInstanceS is a separate native call that takes no wrapper.
        return new IActivationModule(cPtr, false);
    }

    private static native long createInstance();

    public static void destroyInstanceS() {
        IActivationModule.destroyInstance();
    }

    private static native void destroyInstance();

    private static native boolean getIsActivated();

    private static native int batchActivate(long cself, IActivationModule self, long observer,
                                            BatchActivateParam params);

    private static native ActivateReturnParam manualActivate(long cself, IActivationModule self, String appID,
                                                             String activateType, String deviceCode);

    private static native int netActivate(long cself, IActivationModule self, String activateCode, long observer,
                                          INetActivateObserver jself);

    private static native ActivateReturnParam backDoorActivate(long cself, IActivationModule self, String strNumer,
                                                               String strVerfiyCoder);

    private static native String digitCompletion(long cself, IActivationModule self, String comeString);
}
