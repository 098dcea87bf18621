/*
 * A device-admin receiver with no overrides; ScreenOff uses it as its admin component.
 */
package com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features;

import android.app.admin.DeviceAdminReceiver;

public class Darclass extends DeviceAdminReceiver {
}
