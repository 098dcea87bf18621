/*
 * Checking previews the gift's icon style; unchecking restores the saved icon id, so
 * ApplyClickListener then sees no icon change. Both go through setIcon, which also redraws the
 * preview.
 */
package app.freegift;

import android.widget.CompoundButton;

public final class IconCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UnlockedGiftPresenter presenter;

    public IconCheckedListener(UnlockedGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        UnlockedGiftPresenter utgp = this.presenter;
        int iconId;

        if (checked) {
            iconId = utgp.gift.style;
        } else {
            iconId = utgp.savedIconId;
        }

        utgp.setIcon(iconId);
    }
}
