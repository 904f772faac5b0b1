package app.font.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * An abstract class for utilities that need 1 or more language specific resources with the ability
 * to synchronously override the locale for the duration of the execution of the method being
 * called.
 */
public abstract class LocaleAwareLoader<T> {

  /**
   * Shared by every loader, so only one thread at a time can swap the Resources locale and load
   * under it.
   */
  public static final Object LOCK = new Object();

  public abstract T load(Resources resources);

  public T loadForLocale(Resources resources, Locale locale) {
    synchronized (LOCK) {
      Configuration config = resources.getConfiguration();
      // A null locale, or one equal to the current one, skips the swap and loads with the
      // configuration unchanged.
      if (locale != null && !locale.equals(config.locale)) {
        Locale previous = config.locale;
        try {
          config.locale = locale;
          resources.updateConfiguration(config, null);
          return load(resources);
        } finally {
          // restore the previous locale
          config.locale = previous;
          resources.updateConfiguration(config, null);
        }
      }
      return load(resources);
    }
  }
}
