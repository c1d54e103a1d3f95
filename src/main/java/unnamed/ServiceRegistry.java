package unnamed;

import android.content.Context;

/**
 * The application's service registry: module services are looked up by name. (The function table
 * that the first commit kept under this name is MainModuleFuncGroup.handlerTable, its only reader.)
 */
public interface ServiceRegistry extends ModuleRegistry, BaseInterface {
    Context getApplicationContext();
}
