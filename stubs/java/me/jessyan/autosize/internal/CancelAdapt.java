// Replacement for AndroidAutoSize's CancelAdapt (not served here): marks a page that keeps the system's own density.
package me.jessyan.autosize.internal;

/** A page implementing this is left at the system density (no screen adaptation). */
public interface CancelAdapt {
}
