/*
 * Holds app-wide constants: the terms and privacy page locations and the channel name.
 */
package com.brineto.material.common;

import android.app.Application;

public class App extends Application {
    public static final String termsUrl = "http://resource.example/app/terms.html";
    public static final String privacyUrl = "http://resource.example/app/privacy.html";
    public static final String channel = "official";
}
