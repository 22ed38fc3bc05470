package com.belnovia.esanvpn;

import androidx.annotation.Keep;

@Keep
public class MainDetail {

    static {
        // Loaded during class initialization, before any native call; a missing library fails
        // here.
        System.loadLibrary("api-esan");
    }

    // Supplies the server config request URL
    public static native String a();

    public static native String b();
}
