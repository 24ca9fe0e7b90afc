package com.belnodor.technologies.appleflinger.desktop;

import com.belnodor.technologies.appleflinger.SocialShareHandler;

/**
 * Stand-in for the platform's share and sign-in service, which is not part of this program: it is
 * never available, never signed in and shares nothing.
 */
public final class OfflineShareHandler implements SocialShareHandler {
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean canShare() {
        return false;
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public boolean hasRecommendation() {
        return false;
    }
}
