/*
 * Holds an empty nested permission class that declares no constants.
 */
package com.welvotia;

public final class Manifest {
  public static final class permission {
    public permission() {
    }
  }
}
