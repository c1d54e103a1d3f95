/*
 * Android instrumentation that keeps the base lifecycle and only adds an info log when created.
 */
package com.autonavi.amapauto.framework;

import android.app.Instrumentation;
import android.os.Bundle;
import android.util.Log;

public class InstrumentationRoboot extends Instrumentation {
    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Logged under the "Runtime" tag, after the base class has handled the arguments.
        Log.i("Runtime", "amapauto Robot");
    }
}
