package cmbapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the CMB pay SDK's factory: the bank app is looked up by its package; the H5 page is
 * opened in a browser for a result. Nothing here pays: the result is whatever the returned intent says.
 */
public class CMBApiFactory {
    static final int REQUEST_CODE = 0x0CB;
    static final String CMB_PACKAGE = "cmb.pb";

    public static CMBApi createCMBAPI(Activity activity, String appId) {
        return new CMBApi() {
            @Override
            public int sendReq(CMBRequest request) {
                if (TextUtils.isEmpty(request.method) || TextUtils.isEmpty(request.requestData)
                        || TextUtils.isEmpty(request.CMBJumpAppUrl) && TextUtils.isEmpty(request.CMBH5Url)) {
                    throw new IllegalArgumentException("CMBRequest is not complete");
                }
                Uri uri = Uri.parse(TextUtils.isEmpty(request.CMBJumpAppUrl)
                        ? request.CMBH5Url + "&" + request.requestData : request.CMBJumpAppUrl);
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE);
                return 0;
            }

            @Override
            public boolean isCMBAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(CMB_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void handleIntent(Intent intent, CMBEventHandler handler) {
                Uri data = intent.getData();
                CMBResponse resp = new CMBResponse();
                String code = data == null ? null : data.getQueryParameter("respCode");
                resp.respCode = TextUtils.isEmpty(code) ? -1 : Integer.parseInt(code);
                resp.respMsg = data == null ? null : data.getQueryParameter("respMsg");
                handler.onResp(resp);
            }
        };
    }
}
