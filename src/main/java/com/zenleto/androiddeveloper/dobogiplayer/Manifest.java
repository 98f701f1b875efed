/*
 * Holds the app's custom permission name as one string constant for lookup.
 */
package com.zenleto.androiddeveloper.dobogiplayer;

public final class Manifest {
  public static final class permission {
    public static final String dobogiplayer = "getui.permission.GetuiService.com.zenleto.androiddeveloper.dobogiplayer";
  }
}
