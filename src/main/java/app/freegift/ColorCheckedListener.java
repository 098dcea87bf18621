/*
 * Checking tints the preview with the gift's color; unchecking restores the original tint through
 * applyColor, which also resets currentTheme.tint, so ApplyClickListener then sees no tint change.
 */
package app.freegift;

import android.widget.CompoundButton;

public final class ColorCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final UnlockedGiftPresenter presenter;

    public ColorCheckedListener(UnlockedGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        UnlockedGiftPresenter utgp = this.presenter;
        String color;

        if (checked) {
            color = utgp.gift.color;
        } else {
            color = utgp.originalTheme.tint;
        }

        utgp.applyColor(color);
    }
}
