package app.font.keyboard.latin.core.utils;

public final class ResourceUtils {
    public static final String TAG = ResourceUtils.class.getSimpleName();
}
