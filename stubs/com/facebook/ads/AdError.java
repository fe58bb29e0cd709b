/*
 * Stand-in for Facebook Audience Network, not the real library: why an ad failed. The stand-in
 * never fails, so it never makes one.
 */
package com.facebook.ads;

public class AdError {
}
