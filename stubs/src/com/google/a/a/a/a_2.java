package com.google.a.a.a;

/**
 * Stand-in for the ad SDK's network adapter class (outside code, not available here); only its
 * class literal keys the request extras.
 */
public final class a_2 {
}
