/* Stand-in for the array check that TedPermission's builder uses (shipped inside the ad service's classes). */
package com.google.android.gms.internal.ads;

public final class ui1 {
    // True when the array is null or empty.
    public static boolean f(Object[] array) {
        return array == null || array.length == 0;
    }
}
