package unnamed;

/**
 * Compile-time constants are inlined into callers, so changing them needs callers recompiled.
 */
public abstract class ResourceIds2 {
   public static final int RES_ID_FIRST = 2130903081;
   public static final int RES_ID_SECOND = 2130903400;
}
