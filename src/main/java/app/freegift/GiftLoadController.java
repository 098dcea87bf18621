package app.freegift;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.obvitor.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.navbar.BackgroundManager;
import app.navbar.NavUtils;

import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;

import app.gift.GiftItem;

import app.giftlist.GiftChoices;

import app.giftchoice.GiftChoice;

import java.util.Random;

// The gift loader loads the selected gift.
public final class GiftLoadController implements BackgroundManager.BackgroundCallback {

    public final AppCompatActivity activity;

    /**
     * Null when created from the locked screen's ad start.
     */
    public final GiftItem gift;

    public final GiftHost host;

    public AssetPackManager packManager;

    // Additional fields for the fetching section and error section
    public TextView progressText;
    public LinearLayout errorSection;
    public Button retryButton;
    public RelativeLayout loadingSection;

    // Temporary holder for the fetched gift
    public final MutableLiveData<GiftItem> unlockedGiftLiveData = new MutableLiveData<>();

    /**
     * Loading starts inside the constructor; the retry button is wired only after the first load
     * call.
     */
    public GiftLoadController(GiftHost host, GiftItem gift, AppCompatActivity activity) {
        this.activity = activity;
        this.host = host;
        this.gift = gift;

        // When the controller is initialized, initialize the views via controller
        this.progressText = (TextView) activity.findViewById(R.id.progress_data);
        this.errorSection = (LinearLayout) activity.findViewById(R.id.fetching_error_section);
        this.retryButton = (Button) activity.findViewById(R.id.gift_unlocked_asset_failed_retry);
        this.loadingSection = (RelativeLayout) activity.findViewById(R.id.fetching_in_progress_section);

        // Start loading the gift
        this.load();

        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    // Get the selected gift
    public final void load() {
        GiftChoices gifts = new GiftChoices();
        // The random pick is the default; GiftChoices must not be empty, since nextInt(0) throws
        // IllegalArgumentException.
        int index = new Random().nextInt(gifts.size());
        GiftChoice choice = gifts.get(index);

        // For today's gift, the first choice whose category equals gift.category replaces the random
        // pick; with no match the random pick stays.
        if (NavUtils.isGiftToday(this.gift)) {
            for (GiftChoice giftChoice : gifts) {
                if (this.gift.category == giftChoice.category) {
                    choice = giftChoice;
                    break;
                }
            }
        }

        Context applicationContext = activity.getApplicationContext();
        AssetPackManager manager;
        synchronized (AssetPackManagerFactory.class) {
            manager = AssetPackManagerFactory.getInstance(applicationContext);
        }
        // Each load replaces the asset pack manager kept from any earlier load.
        packManager = manager;
        // Every load, including each retry, starts a new pack request with this controller as
        // callback.
        new BackgroundManager(manager, this, choice).requestPack();
    }

    // Display error message to the user
    public final void showError() {
        this.errorSection.setVisibility(View.VISIBLE);
        this.loadingSection.setVisibility(View.GONE);
    }
}
