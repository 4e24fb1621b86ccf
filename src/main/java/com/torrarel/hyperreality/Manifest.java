/*
 * Exposes the app-specific JPUSH_MESSAGE permission name as a string constant.
 */
package com.torrarel.hyperreality;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.torrarel.hyperreality.permission.JPUSH_MESSAGE";
  }
}
