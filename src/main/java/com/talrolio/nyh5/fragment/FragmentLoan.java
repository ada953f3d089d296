/*
 * Fragment whose whole view is a WebView that loads the URL handed to newInstance. The URL travels
 * in the argument bundle under "url"; onCreateView turns JavaScript on, exposes a JSIntf bridge to
 * page scripts, and ties a progress dialog to the page-load callbacks.
 */
package com.talrolio.nyh5.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrolio.nyh5.utils.JSIntf;
import com.talrolio.nyh5.utils.Utility;

public class FragmentLoan extends Fragment {

    public static FragmentLoan newInstance(String url) {
        FragmentLoan fragment = new FragmentLoan();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // One dialog per created view, shown on every onPageStarted and dismissed on every
        // onPageFinished.
        final Dialog dialog = Utility.creatProgressDialog(getActivity());
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the JSIntf methods through the global name android.
        webView.addJavascriptInterface(new JSIntf(getActivity()), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dialog.dismiss();
            }
        });
        // Reads the URL from the arguments, so the fragment must be made through newInstance;
        // otherwise getArguments() is null here.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
