package com.facebook.a;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a Facebook error.
 */
public class f extends RuntimeException {
}
