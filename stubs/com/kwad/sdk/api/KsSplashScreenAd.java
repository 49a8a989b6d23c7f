/*
 * Stand-in for the Kuaishou ad SDK's splash ad (an outside ad network SDK that isn't served). Its
 * fragment shows the ad: once its view is up the show starts (or, in an activity that is already
 * finishing, the show fails), a tap on the ad is a click, a tap on "跳过" a skip, and after five
 * seconds the show ends. Each reaches the listener given to getFragment.
 */
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsSplashScreenAd {
    static final int ERROR_SHOW = 40101;
    static final long SHOW_MILLIS = 5000;

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        SplashScreenAdInteractionListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable end = new Runnable() {
            @Override
            public void run() {
                listener.onAdShowEnd();
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout ad = new FrameLayout(inflater.getContext());
            ad.setBackgroundColor(Color.rgb(255, 80, 0));
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked();
                }
            });
            TextView skip = new TextView(inflater.getContext());
            skip.setText("跳过");
            skip.setBackgroundColor(Color.GRAY);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.removeCallbacks(end);
                    listener.onSkippedAd();
                }
            });
            ad.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return ad;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            if (requireActivity().isFinishing()) {
                listener.onAdShowError(ERROR_SHOW, "the activity is finishing");
                return;
            }
            listener.onAdShowStart();
            handler.postDelayed(end, SHOW_MILLIS);
        }

        @Override
        public void onDestroyView() {
            handler.removeCallbacks(end);
            super.onDestroyView();
        }
    }
}
