/*
 * Has no fields, so its type alone is the whole message.
 */
package com.belvelix.event;

public class UserInfoEvent {
}
