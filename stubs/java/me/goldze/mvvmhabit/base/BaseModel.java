// Replacement stand-in for the mvvmhabit library member me.goldze.mvvmhabit.base.BaseModel.
package me.goldze.mvvmhabit.base;

/**
 * Base of the data layer (repositories) a BaseViewModel holds in its {@code model} field.
 */
public class BaseModel {

  public BaseModel() {
  }
}
