// Stand-in for an SDK start hook that ThemeApplication calls when its class loads (not rebuilt): does nothing.
package com.a.a;

public class a_2 {
    public static void a(Class<?> applicationClass) {
    }
}
