/*
 * Compares and hashes locales by their BCP 47 language tag, so two Locale objects with the same
 * tag are equal and hash alike.
 */
package app.locale

import java.util.Locale

class LocaleKey(@JvmField val locale: Locale) {
  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    val thatLocale = (other as? LocaleKey)?.locale ?: return false
    if (this === other) return true
    return locale.toLanguageTag() == thatLocale.toLanguageTag()
  }

  override fun hashCode() = locale.toLanguageTag().hashCode()
  override fun toString() = locale.toLanguageTag()
}
