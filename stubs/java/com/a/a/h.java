package com.a.a;

/**
 * Stand-in for the crash reporting kit; it reports nothing.
 */
public class h {
}
