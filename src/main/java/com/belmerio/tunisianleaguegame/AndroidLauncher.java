/*
 * Hosts the libGDX game inside an Android activity, with a banner anchored under the game view and
 * interstitial and rewarded ads set up alongside it. onCreate must run first: it opens the
 * preferences file and Gson that the get/put methods use, creates the ad objects that the show
 * methods read, then builds the layout. The show methods move their work onto the UI thread and,
 * when no ad is ready, request a new load instead of waiting. Team arrays and grids are stored as
 * Gson JSON strings under caller-chosen preference keys.
 */
package com.belmerio.tunisianleaguegame;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.game.Team;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.gson.Gson;
import c.e.b.a.e.h.e0;
import c.e.b.a.j.a4;
import c.e.b.a.j.c4;
import c.e.b.a.j.f60;
import c.e.b.a.j.j60;
import c.e.b.a.j.k80;
import c.e.b.a.j.kh0;
import c.e.b.a.j.l80;
import c.e.b.a.j.o3;
import c.e.b.a.j.p60;
import c.e.b.a.j.r60;
import c.e.b.a.j.x3;
import c.e.b.a.j.z3;

public class AndroidLauncher extends AndroidApplication implements app.LauncherHost, app.GameListener, c.e.b.a.c.p.a_2 {

    public c.e.b.a.c.e adView;
    public RelativeLayout.LayoutParams adLayoutParams;
    public c.e.b.a.c.h interstitialAd;
    /**
     * Set true by I, which also requests the next rewarded ad; nothing in this class clears it.
     */
    public boolean rewardGranted;
    public c.e.b.a.j.c4 rewardedVideoAd;
    public RelativeLayout rootLayout;


    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public Gson gson;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. what
     * 0 hides the banner, 1 shows it, and any other code is ignored.
     */
    public Handler visibilityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    adView.setVisibility(View.GONE);
                    break;
                case 1:
                    adView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One private preferences file holds all saved data; the single editor below is reused by
        // every put method.
        prefs = getSharedPreferences("TunisianLeagueGame",MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Gson with default settings
        gson = new Gson();

        // Obtain the shared rewarded video ad instance
        l80 adsSingleton;
        // The l80.b instance is created lazily under the l80.c lock, so later onCreate calls reuse
        // it rather than building a second one.
        synchronized (l80.c) {
            if (l80.b == null) {
                l80.b = new l80();
            }
            adsSingleton = l80.b;
        }
        c4 rewardedAd;
        // The a field is cached on the shared instance, so a recreated activity gets the existing
        // object instead of a new one.
        synchronized (l80.c) {
            if (adsSingleton.a != null) {
                rewardedAd = adsSingleton.a;
            } else {
                kh0 adapterCreator = new kh0();
                j60 clientFactory = r60.c();
                o3 delegate = j60.a(this, false, new p60(clientFactory, this, adapterCreator));
                rewardedAd = adsSingleton.a = new c4(this, delegate);
            }
        }
        rewardedVideoAd = rewardedAd;
        // The listener is registered only when rewardedAd.a is non-null; a RemoteException is
        // logged and not rethrown, so onCreate continues.
        synchronized (rewardedAd.c) {
            if (rewardedAd.a != null) {
                try {
                    rewardedAd.a.s0(new z3(this));
                } catch (RemoteException ex) {
                    e0.U0("Could not forward setRewardedVideoAdListener to RewardedVideoAd", ex);
                }
            }
        }

        // Create an InterstitialAd
        interstitialAd = new c.e.b.a.c.h(this);
        interstitialAd.c("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Set the AdListener.
        interstitialAd.b(new c.e.b.a.c.a_2() {

            @Override
            public void a(){
                loadInterstitialAd(AndroidLauncher.this);

            }
        });
        // Create an ad request.
        c.e.b.a.c.c_2 adRequest = new c.e.b.a.c.c_2.a_2().a();
        // Load interstitial ad.
        interstitialAd.a(adRequest);

        adView = new c.e.b.a.c.e(this);
        // This is safe because adView was assigned on the previous line and the message is only
        // handled later on the looper; the banner stays hidden until a what-1 message arrives.
        visibilityHandler.sendEmptyMessage(0);
        adView.setAdSize(c.e.b.a.c.d_2.d);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Full width and only as tall as the ad, pinned to the bottom of the root layout.
        adLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // onCreate runs on the UI thread, so runOnUiThread executes this runnable at once, before
        // rootLayout or the game view exist.
        runOnUiThread(new app.GameStarter(this));

        // Needs rewardedVideoAd, which was assigned above; otherwise the lock on ad.c would throw.
        loadRewardedAd();

        rootLayout = new RelativeLayout(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Two samples per pixel for multisample anti-aliasing of the game surface.
        config.numSamples = 2;

        // The activity is passed as both constructor arguments.
        View gameView = initializeForView(new app.MainGame(this, this), config);

        // The -1 values are MATCH_PARENT for width and height. The banner is added afterwards, so
        // it is drawn over the bottom of the game.
        rootLayout.addView(gameView, -1, -1);
        rootLayout.addView(adView, adLayoutParams);

        setContentView(rootLayout);

        // Crash when running under a different package name
        if (getPackageName().compareTo("com.example.tunisianleaguegame") != 0) {
            throw null;
        }
    }

    /**
     * Each call builds a new default request; it is used both by the ad callback and by a show
     * attempt when no ad is ready.
     */
    public static void loadInterstitialAd(AndroidLauncher launcher) {
        c.e.b.a.c.c_2 adRequest = new c.e.b.a.c.c_2.a_2().a();
        launcher.interstitialAd.a(adRequest);
    }

    public void loadRewardedAd() {
        c.e.b.a.c.c_2 adRequest = new c.e.b.a.c.c_2.a_2().a();
        c4 ad = rewardedVideoAd;
        synchronized (ad.c) {
            if (ad.a != null) {
                try {
                    ad.a.p4(new a4(f60.a(ad.b, adRequest.a), "YOUR_REWARDED_AD_UNIT_ID"));
                } catch (RemoteException ex) {
                    e0.U0("Could not forward loadAd to RewardedVideoAd", ex);
                }
            }
        }
    }

    @Override
    public void H() {

    }

    @Override
    public void q0(int i) {

    }

    @Override
    public void M() {

    }

    @Override
    public void j0() {

    }

    @Override
    public void x() {

    }

    @Override
    public void r0(x3 reward) {

    }

    @Override
    public void y() {

    }

    @Override
    public void I() {
        rewardGranted = true;
        loadRewardedAd();
    }

    /**
     * A missing key returns the default empty string, which Gson parses to null, so callers must
     * handle a null array.
     */
    public Team[] getArray(String key) {
        String json = prefs.getString(key, "");
        return gson.fromJson(json, Team[].class);
    }

    public Team[][] getGrid(String key) {
        String json = prefs.getString(key, "");
        return gson.fromJson(json, Team[][].class);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the file is saved.
     */
    public void putGrid(String key, Team[][] items) {
        String json = gson.toJson(items);
        prefsEditor.putString(key, json);
        prefsEditor.commit();
    }

    public void putBoolean(String key, boolean bool) {
        prefsEditor.putBoolean(key, bool);
        prefsEditor.commit();
    }


    public void putArray(String key, Team[] items) {
        String json = gson.toJson(items);
        prefsEditor.putString(key, json);
        prefsEditor.commit();
    }

    public void showInterstitialAd() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null e or a RemoteException both leave isAdLoaded false, so the not-ready
                // branch starts a load rather than showing anything.
                k80 adManager = interstitialAd.a_5;
                boolean isAdLoaded = false;
                try {
                    if (adManager.e != null)
                        isAdLoaded = adManager.e.a1();
                } catch (RemoteException e) {
                    e0.U0("Failed to check if ad is ready.", e);
                }
                if (isAdLoaded) {
                    interstitialAd.e();
                } else {
                    loadInterstitialAd(AndroidLauncher.this);
                }
            }
            });

    }


    /** Called when a match ends or is quit: the break between matches shows the interstitial. */
    public void onMatchEnd() {
        showInterstitialAd();
    }

    public void showRewardedAd(final boolean hintMode) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Readiness is checked under the same ad.c lock that loadRewardedAd uses.
                    c4 ad = rewardedVideoAd;
                    boolean isLoaded = false;
                    synchronized (ad.c) {
                        if (ad.a != null) {
                            try {
                                isLoaded = ad.a.I0();
                            } catch (RemoteException ex) {
                                e0.U0("Could not forward isLoaded to RewardedVideoAd", ex);
                            }
                        }
                    }
                    if (isLoaded) {
                        c4 shownAd = rewardedVideoAd;
                        synchronized (shownAd.c) {
                            if (shownAd.a != null) {
                                try {
                                    shownAd.a.V();
                                } catch (RemoteException ex) {
                                    e0.U0("Could not forward show to RewardedVideoAd", ex);
                                }
                            }
                        }
                    } else {
                        // When no ad is loaded, a short toast asks the player to check their
                        // internet connection and try again, and a new load is requested.
                        Toast.makeText(AndroidLauncher.this, "يرجى التحقق من اتصالك بالإنترنت وحاول مرة أخرى", Toast.LENGTH_SHORT).show();
                        loadRewardedAd();
                    }
                }
            });

        } catch (Exception e) {

        }

    }
}
