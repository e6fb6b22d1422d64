/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvelix;

public class DataBindingInfo {

}
