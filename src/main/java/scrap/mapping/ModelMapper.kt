/*
 * Rebuilds saved text-style objects and supplies small lambdas over view-model data, with one
 * Invokable instance per behaviour chosen by the integer id. Ids 0 to 4 take the list a saver
 * wrote and rebuild, in order, paragraph attributes, span attributes, a platform paragraph, a
 * line-breaking value and a motion style. Nested entries go through the restore functions held by
 * Savers and PlatformSavers. Ids 5 and above read a field of a row or market item, turn a result
 * object into a message for the user, or return a copied state. Branches that return nothing fall
 * through to the Unit value at the end.
 */
package scrap.mapping

import app.viewmodel.AnalysisStatus
import app.viewmodel.BulkRow
import app.viewmodel.MarketItem
import app.viewmodel.PhotoValuationState
import com.milarel.scrap_exchange_valuation_system.data.model.BulkUpdateResult
import com.milarel.scrap_exchange_valuation_system.data.model.NetworkUpdated
import com.milarel.scrap_exchange_valuation_system.data.model.PriceWatch
import com.milarel.scrap_exchange_valuation_system.data.model.RemovedResult
import com.milarel.scrap_exchange_valuation_system.data.model.SavedSearch
import com.milarel.scrap_exchange_valuation_system.data.model.ShareResult
import font.FontSlant
import font.Synthesis
import font.Weight
import function.Invokable
import graphics.ColorFunctions
import graphics.ColorValue
import graphics.ShadowStyle
import intl.Locales
import java.util.Locale
import lang.UnitValue
import style.Align
import style.Baseline
import style.Decoration
import style.GeometricTransform
import style.Hyphenation
import style.Indent
import style.LineBreaking
import style.LineHeightRule
import style.Linearity
import style.MotionStyle
import style.WritingDirection
import unit.TextSize

/** Restore functions of the text style savers and small mapping lambdas, selected by [id]. */
class ModelMapper(@JvmField val id: Int) : Invokable {

    /**
     * Casts o to the type the id expects, so an argument of the wrong type throws
     * ClassCastException and no default is returned. Ids 11 and 12 end at the final return of
     * UnitValue.INSTANCE.
     */
    override fun invoke(o: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (id) {
            0 -> {
                // Paragraph list layout by index: 0 align, 1 direction, 2 line height, 3 indent, 4
                // platform style, 5 line-height rule, 6 line break, 7 hyphenation, 8 motion. An
                // optional entry of false or null means the value was absent and restores as null.
                val list = o as List<*>
                val textAlign = (list[0] as Align).value
                val textDirection = (list[1] as WritingDirection).value
                val lineHeightValue = list[2]
                // Line height has no false case and is unwrapped with !!, so a null entry throws
                // NullPointerException. Only the packed form of the restored TextSize is kept.
                val lineHeight = (
                    if (lineHeightValue != null) {
                        Savers.textSizeSaver.restoreFunction.invoke(lineHeightValue) as TextSize
                    } else {
                        null
                    }
                    )!!.packed
                val indentValue = list[3]
                val textIndent = if (indentValue == false || indentValue == null) null
                else (Savers.textIndentSaver.restoreFunction as Invokable).invoke(indentValue) as Indent
                val platformValue = list[4]
                val platformStyle = if (platformValue == false || platformValue == null) null
                else (PlatformSavers.paragraphPlatformSaver.restoreFunction as Invokable)
                    .invoke(platformValue) as PlatformParagraph
                val lineHeightStyleValue = list[5]
                val lineHeightStyle = if (lineHeightStyleValue == false || lineHeightStyleValue == null) null
                else (Savers.lineHeightRuleSaver.restoreFunction as Invokable)
                    .invoke(lineHeightStyleValue) as LineHeightRule
                val lineBreakValue = list[6]
                // Unlike the optional entries around it, a missing line break still reaches !!, so
                // false or null here throws instead of giving null.
                val lineBreak = (
                    if (lineBreakValue == false || lineBreakValue == null) null
                    else (PlatformSavers.lineBreakSaver.restoreFunction as Invokable)
                        .invoke(lineBreakValue) as LineBreaking
                    )!!.value
                val hyphens = (list[7] as Hyphenation).value
                val motionValue = list[8]
                val textMotion = if (motionValue == false || motionValue == null) null
                else (PlatformSavers.textMotionSaver.restoreFunction as Invokable)
                    .invoke(motionValue) as MotionStyle
                return ParagraphAttributes(
                    textAlign, textDirection, lineHeight, textIndent, platformStyle,
                    lineHeightStyle, lineBreak, hyphens, textMotion
                )
            }

            1 -> {
                val list = o as List<*>
                // A color is stored as false for an unspecified color or as an ARGB Int that goes
                // through ColorFunctions.fromArgb. Null reaches the !! below and throws, and only
                // the raw value of the ColorValue is kept.
                val colorValue = list[0]
                val color = (
                    if (colorValue != null) {
                        if (colorValue == false) {
                            ColorValue(ColorValue.UNSPECIFIED)
                        } else {
                            ColorValue(ColorFunctions.fromArgb(colorValue as Int))
                        }
                    } else {
                        null
                    }
                    )!!.value
                // One text-size restore function serves both font size and letter spacing. Both
                // entries are required and throw on null.
                val sizeRestore = Savers.textSizeSaver.restoreFunction
                val fontSizeValue = list[1]
                val fontSize = (
                    if (fontSizeValue != null) sizeRestore.invoke(fontSizeValue) as TextSize else null
                    )!!.packed
                val weightValue = list[2]
                val fontWeight = if (weightValue == false || weightValue == null) null
                else (Savers.fontWeightSaver.restoreFunction as Invokable).invoke(weightValue) as Weight
                // Index 5 is never read, and null takes its slot in the SpanAttributes call. The
                // other list indices line up with the argument positions.
                val fontStyle = list[3] as FontSlant?
                val fontSynthesis = list[4] as Synthesis?
                val fontFeatureSettings = list[6] as String?
                val letterSpacingValue = list[7]
                val letterSpacing = (
                    if (letterSpacingValue != null) sizeRestore.invoke(letterSpacingValue) as TextSize else null
                    )!!.packed
                val baselineValue = list[8]
                val baselineShift = if (baselineValue == false || baselineValue == null) null
                else (Savers.baselineSaver.restoreFunction as Invokable).invoke(baselineValue) as Baseline
                val transformValue = list[9]
                val geometricTransform = if (transformValue == false || transformValue == null) null
                else (Savers.geometricTransformSaver.restoreFunction as Invokable)
                    .invoke(transformValue) as GeometricTransform
                val localeValue = list[10]
                val localeList = if (localeValue == false || localeValue == null) null
                else (Savers.localesSaver.restoreFunction as Invokable).invoke(localeValue) as Locales
                val backgroundValue = list[11]
                val background = (
                    if (backgroundValue != null) {
                        if (backgroundValue == false) {
                            ColorValue(ColorValue.UNSPECIFIED)
                        } else {
                            ColorValue(ColorFunctions.fromArgb(backgroundValue as Int))
                        }
                    } else {
                        null
                    }
                    )!!.value
                val decorationValue = list[12]
                val decoration = if (decorationValue == false || decorationValue == null) null
                else (Savers.decorationSaver.restoreFunction as Invokable).invoke(decorationValue) as Decoration
                val shadowValue = list[13]
                val shadow = if (shadowValue == false || shadowValue == null) null
                else (Savers.shadowSaver.restoreFunction as Invokable).invoke(shadowValue) as ShadowStyle
                return SpanAttributes(
                    color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings,
                    letterSpacing, baselineShift, geometricTransform, localeList, background, decoration,
                    shadow, 49184
                )
            }

            2 -> {
                val list = o as List<*>
                val enabled = list[0] as Boolean
                // The second entry is only cast, which checks its type, and its value does not
                // reach the result.
                list[1] as ParagraphOption
                return PlatformParagraph(enabled)
            }

            3 -> return LineBreaking(o as Int)

            4 -> {
                val list = o as List<*>
                val linearity = (list[0] as Linearity).value
                val subpixel = list[1] as Boolean
                return MotionStyle(linearity, subpixel)
            }

            5 -> return (o as BulkRow).name
            6 -> return (o as BulkRow).price
            7 -> return (o as BulkRow).updatedAt
            8 -> return (o as BulkRow).quantity
            9 -> return (o as BulkRow).category
            10 -> return (o as BulkRow).id
            11 -> {}
            // Only the cast runs: a non-Boolean throws, and otherwise control falls through to the
            // Unit return.
            12 -> o as Boolean

            13 -> {
                // For example, 3 updated and 2 skipped give "3 updated · 2 skipped". With nothing
                // skipped the result is just "3 updated".
                val result = o as BulkUpdateResult
                val s = "${result.updated.size} updated"
                return if (result.skipped.isNotEmpty()) s + " \u00b7 " + result.skipped.size + " skipped" else s
            }

            14 -> {
                o as RemovedResult
                return "Stopped watching"
            }

            15 -> return (o as MarketItem).title
            16 -> return (o as MarketItem).material.name
            // Marks the photo as being analyzed by copying the given state with
            // AnalysisStatus.ANALYZING. Id 27 uses the same call shape and differs only in its
            // status and error text.
            17 -> return PhotoValuationState.copy(
                o as PhotoValuationState, AnalysisStatus.ANALYZING,
                null, null, null, null, null, null, null, null, 1019
            )

            18 -> return (o as MarketItem).location

            19 -> {
                val watch = o as PriceWatch
                // Lowercasing with Locale.ROOT keeps the result independent of the device
                // language. A label "Copper Wire" gives "Now watching copper wire".
                val s = watch.label.lowercase(Locale.ROOT)
                return "Now watching " + s
            }

            20 -> return (o as MarketItem).id
            21 -> return (o as MarketItem).postedAt

            22 -> {
                // Accepts any MarketItem and answers true; the cast is the only check.
                o as MarketItem
                return true
            }

            23 -> return unit

            24 -> {
                o as NetworkUpdated
                return "Saved"
            }

            25 -> return (o as MarketItem).price

            26 -> {
                val result = o as ShareResult
                // Zero contacts get their own message. Otherwise the plural s is dropped only for
                // exactly one: 1 gives "Sent to 1 contact" and 4 gives "Sent to 4 contacts".
                return if (result.told == 0) "Nobody in your network to tell yet"
                else "Sent to " + result.told + " contact" + (if (result.told == 1) "" else "s")
            }

            // Same copy as id 17, but with status FAILED and a fixed error message in the slot
            // that id 17 leaves null.
            27 -> return PhotoValuationState.copy(
                o as PhotoValuationState, AnalysisStatus.FAILED,
                null, null, null, null, null, null, null, "Couldn't read this photo", 1019
            )

            else -> {
                // Every id not matched above, including negatives and values past 27, lands here
                // and must receive a SavedSearch. The copy clears its newMatches count.
                val search = o as SavedSearch
                return search.copy(newMatches = 0)
            }
        }
        return unit
    }
}
