/*
 * Stand-in for the ad SDK's AdRequest: ads are not rebuilt here. It carries nothing and fetches
 * nothing.
 */
package com.google.ads;

/**
 * Empty, unlike the SDK class.
 */
public class AdRequest {
}
