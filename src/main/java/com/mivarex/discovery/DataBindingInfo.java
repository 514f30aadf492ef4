/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.mivarex.discovery;

public class DataBindingInfo {
}
