/*
 * Receives the result of a consent information update, records the status in the shared
 * ConsentPreferences singleton, then has the modes activity re-check consent.
 */
package com.dalratra.puzzle.forest.activity;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

import game.puzzle.core.app.util.ConsentPreferences;

class ConsentUpdateListener implements ConsentInfoUpdateListener {
  final ModesActivity activity;

  ConsentUpdateListener(ModesActivity activity) {
    this.activity = activity;
  }

  @Override public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    // Stored before the check runs, so any read of the shared value during it sees this update.
    ConsentPreferences.getInstance().consentStatus = consentStatus;
    activity.checkConsentStatus();
    Log.d("onConsentInfoUpdated", ConsentPreferences.getInstance().consentStatus.toString());
  }

  @Override public void onFailedToUpdate(String errorDescription) {
    // A failed update falls back to UNKNOWN, so the same check still runs with a defined status.
    ConsentPreferences.getInstance().consentStatus = ConsentStatus.UNKNOWN;
    activity.checkConsentStatus();
    Log.d("onFailedToUpdate", errorDescription);
  }
}
