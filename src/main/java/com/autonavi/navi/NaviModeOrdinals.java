/*
 * Builds a lookup table sized to the number of NaviMode values that gives head3d, head2d and
 * north2d the case numbers 1, 2 and 3, each stored at one less than that member's value.
 */
package com.autonavi.navi;

final class NaviModeOrdinals
{
  static final int[] naviModeOrdinals = new int[AutoNaviFragment.NaviMode.values().length];

  static
  {
    // If a NoSuchFieldError is caught, only that slot stays 0 and the later entries are still
    // filled.
    try
    {
      naviModeOrdinals[(-1 + AutoNaviFragment.NaviMode.head3d)] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError1)
    {
    }
    try
    {
      naviModeOrdinals[(-1 + AutoNaviFragment.NaviMode.head2d)] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError2)
    {
    }
    try
    {
      naviModeOrdinals[(-1 + AutoNaviFragment.NaviMode.north2d)] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError3)
    {
    }
  }
}
