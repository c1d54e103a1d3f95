/*
 * Declares the controls a module manager exposes over packages named by string. These cover
 * queries on install, run, availability, block and permission state, registration and
 * unregistration, state and version-code updates, and a mode switch. Two further commands,
 * setPassPlace and showTraffic, take a single parameter string. Every method except getPackageName
 * and setMode reports its result as a boolean.
 */
package unnamed;

public abstract interface ModuleControl
{
  public abstract boolean checkCapability(int type, int value);
  
  public abstract boolean checkCompatibility(String packageName, int version);
  
  public abstract String getPackageName();
  
  public abstract boolean hasPermission(String packageName, int permission);
  
  public abstract boolean isAvailable(String packageName);
  
  public abstract boolean isBlocked(String packageName);
  
  public abstract boolean isInstalled(String packageName);
  
  public abstract boolean isReady();
  
  public abstract boolean isRunning(String packageName);
  
  public abstract boolean isValidPackage(String packageName);
  
  public abstract boolean registerPackage(String packageName, int flags);
  
  public abstract void setMode(int mode);
  
  public abstract boolean unregisterPackage(String packageName);
  
  public abstract boolean updatePackageState(String packageName, int state, String extra);
  
  public abstract boolean updateVersionCode(String packageName, int oldVersion, int newVersion);

  public abstract boolean setPassPlace(String parameters);

  public abstract boolean showTraffic(String parameters);
}
