/*
 * Checking previews the gift's image; unchecking restores the saved background path, which may be
 * null and then shows a plain color. ApplyClickListener later compares the result with the saved
 * path.
 */
package app.freegift;

import android.widget.CompoundButton;

public final class BackgroundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UnlockedGiftPresenter presenter;

    public BackgroundCheckedListener(UnlockedGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        UnlockedGiftPresenter utgp = this.presenter;
        String path;

        if (checked) {
            path = utgp.gift.imagePath;
        } else {
            path = utgp.savedBackgroundPath;
        }

        utgp.setBackground(path);
    }
}
