package cmbapi;

import android.content.Intent;

/**
 * Stand-in for the China Merchants Bank pay SDK (not served; payment is not rebuilt): the calls
 * PayActivity makes. It never reports a payment as made by itself: the result comes only from the
 * intent handed to handleIntent.
 */
public interface CMBApi {
    /** Opens the bank app or, without it, the H5 pay page; throws IllegalArgumentException on a bad request. */
    int sendReq(CMBRequest request);

    boolean isCMBAppInstalled();

    /** Reports the pay result carried by the intent's data (respCode, respMsg) to the handler. */
    void handleIntent(Intent intent, CMBEventHandler handler);
}
