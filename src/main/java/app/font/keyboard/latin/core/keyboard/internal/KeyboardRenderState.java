package app.font.keyboard.latin.core.keyboard.internal;

/** The theme values that the keyboard view was last drawn with. */
public final class KeyboardRenderState {
    public boolean darkTheme;
    public int styleIndex;
}
