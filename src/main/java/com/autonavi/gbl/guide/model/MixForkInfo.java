package com.autonavi.gbl.guide.model;

/**
 * A mixed fork (several roads splitting close together) ahead on the route, as the guide engine
 * reports it for the cross image overlay.
 */
public class MixForkInfo {
}
