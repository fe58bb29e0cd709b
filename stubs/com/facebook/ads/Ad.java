/*
 * Stand-in for Facebook Audience Network, not the real library: an ad, as listeners see it.
 */
package com.facebook.ads;

public interface Ad {
}
