package com.amap.location.report;

/**
 * Empty base type with no members; Pair2 extends it.
 */
public abstract class Record {}
