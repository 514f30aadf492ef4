/*
 * Public class with no fields or methods; it holds no state.
 */
package com.mivarex.discovery;

public class DataBindingTriggerClass {
}
