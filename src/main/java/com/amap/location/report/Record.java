package com.amap.location.report;

/**
 * Empty base type with no members; Pair extends it.
 */
public abstract class Record {}
