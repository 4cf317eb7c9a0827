/*
 * Declares an empty public class with no fields or methods.
 */
package com.ts.tuishan.util;

public class CopyUtil {
}
