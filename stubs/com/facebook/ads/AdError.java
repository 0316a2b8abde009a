/* Stand-in for the Facebook Audience Network SDK (ad services are not rebuilt): only the members the app calls. */
package com.facebook.ads;

public class AdError {
    public final int errorCode;
    public final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
