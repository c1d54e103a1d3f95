package com.autonavi.amapauto.location.model;

/**
 * Working paths of the positioning engine, handed to it at init.
 */
public class PosWorkPath {
}
