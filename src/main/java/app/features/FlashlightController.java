package app.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

/**
 * The feature bar's torch button. Without a camera flash (or below API 23, which has no torch
 * mode) the button is gone and flashlightButton stays null. A click turns the torch on or off; the
 * button is selected while the torch is on.
 */
public final class FlashlightController {

    /**
     * The torch callback of the latest bar. The bar is rebuilt on every rotation, so the previous
     * one is unregistered rather than left behind.
     */
    private static CameraManager.TorchCallback torchCallback;

    public View flashlightButton;
    public CameraManager cameraManager;
    public String cameraId;
    public boolean torchOn;

    public FlashlightController(LinearLayout layout, Context context) {

        View button = layout.findViewById(R.id.flashlight_button);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            cameraId = findFlashCamera(cameraManager);
        }
        if (cameraId == null) {
            button.setVisibility(View.GONE);
            return;
        }

        flashlightButton = button;
        if (!SmartNavPrefs.isFeatureEnabled(context, SmartNavPrefs.NavFeature.FEATURE_TORCH_BUTTON)) {
            flashlightButton.setVisibility(View.GONE);
        }

        if (torchCallback != null) {
            cameraManager.unregisterTorchCallback(torchCallback);
        }
        torchCallback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                if (id.equals(cameraId)) {
                    torchOn = enabled;
                    flashlightButton.setSelected(enabled);
                }
            }
        };
        cameraManager.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));

        flashlightButton.setOnClickListener(view -> {
            try {
                cameraManager.setTorchMode(cameraId, !torchOn);
            } catch (CameraAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * The first camera that reports a flash, or null.
     */
    private static String findFlashCamera(CameraManager cameraManager) {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                Boolean hasFlash = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(hasFlash)) return id;
            }
        } catch (CameraAccessException | RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

}
