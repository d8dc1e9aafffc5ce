/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.od.dg.customer;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.od.dg.customer.permission.C2D_MESSAGE";
  }
}
