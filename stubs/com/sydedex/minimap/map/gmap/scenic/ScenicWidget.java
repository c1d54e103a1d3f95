// Stand-in for the minimap renderer's scenic-area widget (com.sydedex.minimap.map.gmap.scenic.ScenicWidget): the scenic area the map shows; no renderer reports one here.
package com.sydedex.minimap.map.gmap.scenic;

/**
 * A scenic area the map has brought into view.
 */
public class ScenicWidget {
}
