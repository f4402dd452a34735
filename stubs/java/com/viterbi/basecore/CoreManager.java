package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

/**
 * Stand-in for the ad core (ad services are not rebuilt): it shows no ads. Only the user's
 * personalised-recommendation choice is kept, in SharedPreferences, on by default.
 */
public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void onPageInit(Activity activity) {
    }

    public void onPageResume(Activity activity, PagePosition position) {
    }

    public void attachContainer(Activity activity, ViewGroup container) {
    }

    public boolean isPersonalized(Context context) {
        return prefs(context).getBoolean("personalized", true);
    }

    public void setPersonalized(Context context, boolean personalized) {
        prefs(context).edit().putBoolean("personalized", personalized).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("core", Context.MODE_PRIVATE);
    }
}
