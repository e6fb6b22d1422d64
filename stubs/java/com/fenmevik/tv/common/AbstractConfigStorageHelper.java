// Stub: plain replacement for the TV platform framework's config storage base (com.fenmevik.tv.common).
package com.fenmevik.tv.common;

/** Keeps one configuration value, optionally one per input; the subclass picks the store. */
public abstract class AbstractConfigStorageHelper {
  public abstract boolean save(ConfigValue value);

  public abstract boolean save(int input, ConfigValue value);

  public abstract ConfigValue load();

  public abstract ConfigValue load(int input);
}
