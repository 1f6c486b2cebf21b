/*
 * Listens for the consent form's lifecycle and shows the form held by the modes activity as soon
 * as it has loaded. Opening, closing and errors are only logged, so the closed status and ad-free
 * choice go unused.
 */
package com.dalratra.puzzle.forest.activity;

import android.util.Log;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
  final ModesActivity activity;

  ConsentFormCallback(ModesActivity activity) {
    this.activity = activity;
  }

  @Override public void onConsentFormLoaded() {
    Log.d("Puzzle", "onConsentFormLoaded: ");
    activity.consentForm.show();
  }

  @Override public void onConsentFormOpened() {
    Log.d("Puzzle", "onConsentFormOpened: ");
  }

  @Override public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    Log.d("Puzzle", "onConsentFormClosed: ");
  }

  @Override public void onConsentFormError(String errorDescription) {
    Log.d("Puzzle", "onConsentFormError: ");
  }
}
