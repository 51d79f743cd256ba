/*
 * Declares an empty public class with no members.
 */
package com.veltero.demo;

public class WordUtil {
}
