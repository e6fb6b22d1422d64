// Stub: plain replacement for the TV platform framework's typed config value (com.fenmevik.tv.common).
package com.fenmevik.tv.common;

/**
 * One typed value. The type codes are the ones the storage helpers switch on: 1 int, 7 ranged int,
 * 8 int array, 14 ranged int array, 16 bytes, 32 string, 64 boolean, 128 int enum (array + the
 * selected one, kept as the int value).
 */
public class ConfigValue {
  private final int type;
  private int intValue;
  private int minValue;
  private int maxValue;
  private boolean booleanValue;
  private String stringValue;
  private byte[] byteArrayValue;
  private int[] intArrayValue;

  public ConfigValue(int value) {
    type = 1;
    intValue = value;
  }

  public ConfigValue(int value, int min, int max) {
    type = 7;
    intValue = value;
    minValue = min;
    maxValue = max;
  }

  public ConfigValue(int[] array) {
    type = 8;
    intArrayValue = array;
  }

  public ConfigValue(int[] array, int min, int max) {
    type = 14;
    intArrayValue = array;
    minValue = min;
    maxValue = max;
  }

  public ConfigValue(int[] enums, int selected) {
    type = 128;
    intArrayValue = enums;
    intValue = selected;
  }

  public ConfigValue(byte[] bytes) {
    type = 16;
    byteArrayValue = bytes;
  }

  public ConfigValue(String value) {
    type = 32;
    stringValue = value;
  }

  public ConfigValue(boolean value) {
    type = 64;
    booleanValue = value;
  }

  public int getType() {
    return type;
  }

  public int getIntValue() {
    return intValue;
  }

  public int getMinValue() {
    return minValue;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public boolean getBooleanValue() {
    return booleanValue;
  }

  public String getStringValue() {
    return stringValue;
  }

  public byte[] getByteArrayValue() {
    return byteArrayValue;
  }

  public int[] getIntArrayValue() {
    return intArrayValue;
  }
}
