package app.freegift;

// The screen that shows the gift sections; FreeGiftActivity implements it.
public interface GiftHost {
}
