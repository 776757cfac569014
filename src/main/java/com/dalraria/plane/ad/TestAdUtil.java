/*
 * Declares a public class with no fields or methods.
 */
package com.dalraria.plane.ad;

public class TestAdUtil {
}
