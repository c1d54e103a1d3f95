/*
 * Keeps a registry of protocol connections keyed by integer type code and spreads work across
 * them. findAction lazily creates and caches a connection for a known code. registerAction passes
 * a task to each cached connection. parseModel asks the connections in ascending key order and
 * returns the first non-null model, and sendAction removes a given connection. Every method
 * synchronizes on the instance, so registry changes and iterations do not interleave.
 */
package unnamed;

import android.util.SparseArray;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import java.lang.reflect.Type;

public class ProtocolContextImpl  implements ProtocolContext {

    /**
     * Keys are connection type codes and values are BaseProtocolConnection instances; only
     * findAction adds entries and only sendAction removes them.
     */
    public   SparseArray connections;

    public ProtocolContextImpl(){
        connections=new SparseArray();
    }

    /**
     * Dispatches the task to every connection.
     */
    @Override
    synchronized public void registerAction(TaskBase task) {

        // With an empty registry, the task is logged and dropped.
        if (connections.size() <= 0) {
            Logger2.l("[NewProtocol] ProtocolContextImpl", "dispatchAuotoMessage no has connection");

            return;
        }

        // Connections receive the task in ascending key order; for example, a connection under 111
        // gets it before one under 333.
        int size = connections.size();
        for (int i = 0; i < size; i++) {
            BaseProtocolConnection connectClient = (BaseProtocolConnection) connections.valueAt(i);
            connections.keyAt(i);
            connectClient.dispatchMessage(task);
        }

    }

    /**
     * Returns the connection of the given type, creating and caching it if absent.
     */
    @Override
    synchronized public BaseProtocolConnection findAction(int action) {
        BaseProtocolConnection connectClient = null;
        connectClient = (BaseProtocolConnection) connections.get(action);
        if (connectClient == null) {
            // Only codes 111, 222, 333 and 444 create a connection. Any other code leaves
            // connectClient null, and that null is returned without being stored.
            if (111 == action) {
                connectClient = new ProtocolConnection();

            } else if (222 == action) {
                connectClient = new AidlJsonConnection();
            } else if (333 == action) {
                connectClient = new BroadcastConnection();
            } else if (444 == action) {
                connectClient = new StubAutoDelegate();
            }
            if (connectClient != null) {
                connections.put(action, connectClient);
            }
            Logger2.l("[NewProtocol] ProtocolContextImpl", "getProtocolConnect type:{?} connection:{?}", action, connectClient);
        }

        return connectClient;
    }

    @Override
    synchronized public ProtocolBaseModel parseModel(ProtocolBaseModel systemData, Type systemDataType) {

        Logger2.l("[NewProtocol] ProtocolContextImpl","[getSystemData] mConnectionSpArray size:{?}",connections.size());

        ProtocolBaseModel protocolBaseModel = null;

        // Returns null when no connection has been created yet.
        if (connections.size() <= 0) {
            Logger2.l("[NewProtocol] ProtocolContextImpl", "dispatchAuotoMessage no has connection");

            return null;
        }

        int size = connections.size();
        for (int i = 0; i < size; i++) {
            BaseProtocolConnection connectClient = (BaseProtocolConnection) connections.valueAt(i);
            int key = connections.keyAt(i);
            Logger2.l("[NewProtocol] ProtocolContextImpl","[getSystemData] index:{?};key:{?};value:{?}",i,key,connectClient);

            // The first non-null result wins. If the connection under 111 returns null and the one
            // under 222 returns a model, the 222 model is returned and later connections are not
            // asked.
            protocolBaseModel=connectClient.parseModel(systemData,systemDataType);
            Logger2.l("[NewProtocol] ProtocolContextImpl","getSystemData is null "+(protocolBaseModel==null));
            if(protocolBaseModel!=null){
                return protocolBaseModel;
            }

        }



        return  null;
    }

    @Override
    synchronized public void sendAction(BaseProtocolConnection connection) {

        if(connection != null){
            // SparseArray matches values by reference, so only the exact cached instance is
            // removed. A later findAction for that code then creates a new one.
            final int index=connections.indexOfValue(connection);
            if(index!=-1){
                connections.removeAt(index);
            }
        }
    }
}
