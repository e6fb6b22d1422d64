/*
 * Carries no data; receivers can tell it apart only by its type.
 */
package com.belvelix.event;

public class LoginOutEvent {
}
