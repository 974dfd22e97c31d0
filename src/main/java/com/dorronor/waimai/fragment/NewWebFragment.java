/*
 * Hosts a WebView created in code. newInstance stores the url in the arguments so it survives
 * recreation. onCreateView builds the view, enables JavaScript and loads that url. doBack lets the
 * hosting screen route back presses: first through the page's own history, then by finishing the
 * activity.
 */
package com.dorronor.waimai.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Shows a web page; links open inside it. */
public class NewWebFragment extends Fragment {
    private WebView webView;

    public static NewWebFragment newInstance(String url) {
        NewWebFragment fragment = new NewWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(requireArguments().getString("url", ""));
        return webView;
    }

    /** Goes back in the page's history, else closes the screen. */
    public void doBack() {
        // webView is null before onCreateView, and in that case the activity is finished.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            requireActivity().finish();
        }
    }
}
