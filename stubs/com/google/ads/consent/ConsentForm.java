// Stand-in for Google's consent SDK (not served here): a form that loads at once and shows nothing.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    /** Loads the form. */
    public void a() {
        listener.onConsentFormLoaded();
    }

    public void show() {
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalised ads. */
        public Builder c() {
            return this;
        }

        /** Offers non-personalised ads. */
        public Builder b() {
            return this;
        }

        /** Builds the form. */
        public ConsentForm a() {
            return new ConsentForm(listener);
        }
    }
}
