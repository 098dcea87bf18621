/*
 * Listens for the end of ads initialization and does nothing when it fires.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import adsinit.AdsInitListener;

public final class InitCallback implements AdsInitListener {
    @Override
    public final void onInitialized() {
    }
}
