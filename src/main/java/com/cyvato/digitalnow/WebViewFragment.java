/*
 * Each instance shows one page: newInstance stores the URL in the arguments, and onCreateView sets
 * up a WebView with scripts, DOM storage and zoom, then loads that URL.
 */
package com.cyvato.digitalnow;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.cyvato.digitalnow.databinding.FragmentWebviewBinding;

/**
 * One page of a tabbed screen: the web page at the URL it was made with, links followed inside.
 */
public class WebViewFragment extends BaseFragment {
    private FragmentWebviewBinding binding;

    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWebviewBinding.inflate(inflater, container, false);
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode open the page zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom still works, but the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        binding.webview.setWebViewClient(new WebViewClient());
        // Without arguments the WebView stays empty.
        if (getArguments() != null) {
            binding.webview.loadUrl(getArguments().getString("url", ""));
        }
        return binding.getRoot();
    }
}
