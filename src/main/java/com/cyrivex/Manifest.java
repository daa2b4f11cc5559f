package com.cyrivex;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name prefixed with the package com.cyrivex.
     */
    public static final String C2D_MESSAGE="com.cyrivex.permission.C2D_MESSAGE";
  }
}
