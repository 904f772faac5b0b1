package app.font.keyboard.ui.theme;

/** How the keyboard is shown: its height scale and mode. */
public final class ThemeState {
    public float heightScale = 1.0f;
    public boolean isFloating;
    public boolean isCompact;
    public boolean isHidden;
    public boolean isDark;
    public int styleIndex;
}
