package app.keyboard.core.logic.ads;

/**
 * Told when an ad step ends: onDone after runAction, onComplete after showInterstitial. Callers
 * override the one they use.
 */
public class InputMethodEnabledListener {
    public void onDone() {}

    public void onComplete() {}
}
