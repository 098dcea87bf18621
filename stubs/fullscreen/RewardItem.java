// Stand-in for the Google Mobile Ads RewardItem (what a rewarded ad grants).
package fullscreen;

public final class RewardItem {
    public final int amount;
    public final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
