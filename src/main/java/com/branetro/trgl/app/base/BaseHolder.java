/*
 * Declares an empty public class with no members beyond the default constructor.
 */
package com.branetro.trgl.app.base;

public class BaseHolder {
}
