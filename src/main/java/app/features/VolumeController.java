package app.features;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;
import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.SmartNavPrefs;

/**
 * The feature bar's volume button: a click shows the system volume panel for the stream in use.
 * The button is hidden while FEATURE_VOLUME_BUTTON is disabled.
 */
public final class VolumeController {

    public final View volumeButton;

    public VolumeController(LinearLayout layout, Context context) {

        volumeButton = layout.findViewById(R.id.volume_button);
        volumeButton.setOnClickListener(view -> {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.adjustSuggestedStreamVolume(AudioManager.ADJUST_SAME, AudioManager.USE_DEFAULT_STREAM_TYPE, AudioManager.FLAG_SHOW_UI);
        });

        if (!SmartNavPrefs.isFeatureEnabled(context, SmartNavPrefs.NavFeature.FEATURE_VOLUME_BUTTON)) {
            volumeButton.setVisibility(View.GONE);
        }

    }

}
