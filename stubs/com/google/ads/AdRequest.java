/*
 * Stand-in for the ad service's ad request (not served by any registry here): asks for nothing.
 */
package com.google.ads;

public class AdRequest {
}
