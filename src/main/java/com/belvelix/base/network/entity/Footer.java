/*
 * Declares an empty class with no fields or methods.
 */
package com.belvelix.base.network.entity;

public class Footer {
}
