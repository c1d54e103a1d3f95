/*
 * Debug action driven by an Intent's AUTONAVIMAP extra. With "amapauto9" the constructor copies an
 * engine id, a parameter type and four integers, which doAction passes to the native test call.
 * With "autonavimaptrace" the constructor itself starts or stops Android method tracing and
 * doAction does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class TestMapParameterAction extends BaseAction3 {
   /**
    * Static, so tracing state is shared across instances and a later Intent can stop a trace begun
    * by an earlier one.
    */
   public static boolean methodTracingActive = false;
   public boolean isAutonaviMapTrace = false;
   public int engineId;
   public String paramType;
   public int paramVar1;
   public int paramVar2;
   public int paramVar3;
   public int paramVar4;

   public TestMapParameterAction() {
   }

   public TestMapParameterAction(Intent intent) {
      String flag = intent.getStringExtra("AUTONAVIMAP");
      Logger.debug("TestMapParameterAction", "AUTONAVIMAP flagStr={?}", flag);
      if (TextUtils.equals(flag, "amapauto9")) {
         this.engineId = intent.getIntExtra("ENGINE_ID", -1);
         this.paramType = intent.getStringExtra("PARAMETER_TYPE");
         this.paramVar1 = intent.getIntExtra("PARAM_VAR1", 0);
         this.paramVar2 = intent.getIntExtra("PARAM_VAR2", 0);
         this.paramVar3 = intent.getIntExtra("PARAM_VAR3", 0);
         this.paramVar4 = intent.getIntExtra("PARAM_VAR4", 0);
         Logger.debug("TestMapParameterAction", "action intent={?}", this.toString());
      } else if (TextUtils.equals(flag, "autonavimaptrace")) {
         this.isAutonaviMapTrace = true;
         if (TextUtils.equals(intent.getStringExtra("AUTOTRACEVIEW"), "open")) {
            // A running trace is stopped before a new one starts; appending elapsedRealtime gives
            // successive trace files distinct names.
            if (methodTracingActive) {
               Debug.stopMethodTracing();
            }
            Debug.startMethodTracing("autotraceview" + SystemClock.elapsedRealtime());
            methodTracingActive = true;
         } else {
            if (methodTracingActive) {
               Debug.stopMethodTracing();
            }
            methodTracingActive = false;
         }
      }

   }

   @Override
   public void doAction() {
      Logger.debug("TestMapParameterAction", "doAction isAutonaviMapTrace:{?}", this.isAutonaviMapTrace);
      // An unrecognised flag leaves isAutonaviMapTrace false, so the native call still runs with
      // the field defaults: engineId 0, a null type and zero parameters.
      if (!this.isAutonaviMapTrace) {
         AndroidProtocolExe.nativeTestMapParameter(this.engineId, this.paramType, this.paramVar1, this.paramVar2, this.paramVar3, this.paramVar4);
      }

   }

   @Override
   public String toString() {
      return "TestMapParameterAction{engineid=" + this.engineId + ", paramType='" + this.paramType + '\'' + ", paramVar1=" + this.paramVar1 + ", paramVar2=" + this.paramVar2 + ", paramVar3=" + this.paramVar3 + ", paramVar4=" + this.paramVar4 + '}';
   }
}
