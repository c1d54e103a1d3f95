/*
 * Declares an empty public class with no fields or methods.
 */
package com.autonavi.gbl.utilcomponent.model;

public class UtilModelJNI {

}
