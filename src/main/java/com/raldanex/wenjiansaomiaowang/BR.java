/*
 * Declares the single data-binding id constant, _all, with value zero.
 */
package com.raldanex.wenjiansaomiaowang;

public class BR {
  public static final int _all = 0;
}
