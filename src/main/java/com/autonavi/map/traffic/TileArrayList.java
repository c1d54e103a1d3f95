package com.autonavi.map.traffic;

import java.util.ArrayList;

/**
 * The traffic events of the map tiles that a traffic request answers.
 */
public class TileArrayList extends ArrayList<TrafficTopic> {
}
