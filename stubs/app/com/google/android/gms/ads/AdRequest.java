// Stand-in for AdMob's AdRequest (no AdMob build fits this app's libraries): an empty request.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
