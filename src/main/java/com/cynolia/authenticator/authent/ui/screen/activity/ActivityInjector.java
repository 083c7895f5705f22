package com.cynolia.authenticator.authent.ui.screen.activity;

/** The activity component's injector: it fills MainActivity's injected fields. */
public interface ActivityInjector {
    void injectMainActivity(MainActivity activity);
}
