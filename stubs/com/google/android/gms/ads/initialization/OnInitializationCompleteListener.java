// Stand-in for the ads library's initialization callback, which no reachable registry serves.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
