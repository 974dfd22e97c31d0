/*
 * getAppver posts to the version path through HttpUtils and compares the server's version_code
 * with the installed versionCode; a newer version opens a dialog whose update button starts
 * download. download streams the package into the cache directory on OkHttp's thread and hands the
 * finished file to the listener on the main thread. installApk opens a file with the system
 * installer through a FileProvider URI.
 */
package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Update check: asks the server for the latest version; when it is newer than the installed one,
 * offers it, downloads the package and hands the file to the listener, which installs it.
 */
public class DownUtils {

    public interface onUpdateListener {
        void onUpdate(File file);
    }

    public static class AppVersion {
        public int version_code;
        public String version;
        public String intro;
        public String download;
    }

    /**
     * showLatest only decides whether a no-update result shows a toast; request failures reach
     * OnRequestSuccess's default onFailure, which does nothing.
     */
    public static void getAppver(Context context, boolean showLatest, onUpdateListener listener) {
        HttpUtils.postUrlWithBaseResponse(context, "client/app/version", "", false,
                new OnRequestSuccess<BaseResponse<AppVersion>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<AppVersion> data) {
                        AppVersion version = data.data;
                        // Example: server 12 and installed 11 opens the dialog; 11 against 11
                        // shows the toast only when showLatest is true.
                        if (version.version_code > installedVersion(context)) {
                            new AlertDialog.Builder(context)
                                    .setTitle("发现新版本 " + version.version)
                                    .setMessage(version.intro)
                                    .setNegativeButton("以后再说", null)
                                    .setPositiveButton("立即更新", (dialog, which) -> download(context, version.download, listener))
                                    .show();
                        } else if (showLatest) {
                            ToastUtil.show("已是最新版本");
                        }
                    }
                });
    }

    /**
     * Returns 0 when the package info can't be read, so any positive server code then counts as
     * newer.
     */
    static int installedVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static void download(Context context, String url, onUpdateListener listener) {
        // Fixed name: each download overwrites the previous package.
        File file = new File(context.getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(url).build();
        // A bare OkHttp call, not HttpUtils, so no token header or base URL is added and the link
        // must be absolute.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread, so the toast is posted to it.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Both streams close here; if the copy throws, the listener is not called.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the stream, which ends the loop.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                // Posted only after the file is fully written and closed.
                new Handler(Looper.getMainLooper()).post(() -> listener.onUpdate(file));
            }
        });
    }

    public static void installApk(Context context, File file) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie in a path it exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
