/*
 * Creates simulators lazily by numeric type and caches them, so repeated getSimulator calls for
 * one type return the same object until onDestroy. onDestroy tears down every cached simulator and
 * empties the cache, after which getSimulator builds fresh instances.
 */
package com.autonavi.amapauto.protocol.simulate.context;

import android.util.SparseArray;

import com.autonavi.amapauto.protocol.simulate.simulator.AidlJsonSimulator;
import com.autonavi.amapauto.protocol.simulate.simulator.AidlModelSimulator;
import com.autonavi.amapauto.protocol.simulate.simulator.BroadcastSimulator;
import com.autonavi.amapauto.protocol.simulate.simulator.ISimulator;
import com.autonavi.amapauto.protocol.simulate.simulator.SchemaSimulator;
import com.autonavi.amapauto.utils.Logger;

/**
 * Desc: SimulateContext的实现类,管理所有ISimulator的实例
 */
public class SimulateContextImpl implements SimulateContext {

    private static final String TAG = "[ALSimulate] SimulateContextImpl";
    /**
     * Keyed by simulate type; it holds only non-null simulators, so onDestroy can call each value
     * without a null check.
     */
    private SparseArray<ISimulator> simulatorSpArray;

    public SimulateContextImpl() {
        simulatorSpArray = new SparseArray<>();
    }

    @Override
    public ISimulator getSimulator(int simulateType) {
        // Example: the first getSimulator(3) misses, builds a BroadcastSimulator and stores it
        // under key 3; a second call returns it directly and skips the log.
        ISimulator simulator = simulatorSpArray.get(simulateType);
        if (simulator == null) {
            // 1: AIDL-Model, 2: AIDL-Json, 3: 广播, 4: Schema
            if (1 == simulateType) {
                simulator = new AidlModelSimulator();
            } else if (2 == simulateType) {
                simulator = new AidlJsonSimulator();
            } else if (3 == simulateType) {
                simulator = new BroadcastSimulator();
            } else if (4 == simulateType) {
                simulator = new SchemaSimulator();
            }
            // Types outside 1 to 4 leave simulator null, and that null is returned without being stored.
            if (simulator != null) {
                simulatorSpArray.put(simulateType, simulator);
            }
            Logger.d(TAG, "getSimulator simulateType:{?} simulator:{?}", simulateType, simulator);
        }
        return simulator;
    }

    @Override
    public void onDestroy() {
        // SparseArray indexes entries in ascending key order, so cached types are torn down lowest
        // first, e.g. 1 before 4.
        int size = simulatorSpArray.size();
        for (int i = 0; i < size; i++) {
            ISimulator simulator = simulatorSpArray.valueAt(i);
            int keyAt = simulatorSpArray.keyAt(i);

            Logger.d(TAG, "onDestory index:{?}; key:{?}; value:{?}", i, keyAt, simulator);

            simulator.onDestroy();
        }
        // Clearing after the loop keeps indices stable while iterating and drops the references,
        // so later calls recreate simulators.
        simulatorSpArray.clear();
    }
}
