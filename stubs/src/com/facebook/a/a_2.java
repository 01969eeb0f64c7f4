package com.facebook.a;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a dialog error.
 */
public class a_2 extends Exception {
}
