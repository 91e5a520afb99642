package com.milarel.scrap_exchange_valuation_system.ui.pickup

/**
 * Turns the words printed on a weight display into a number.
 */
internal object ScaleParser {
    /** Readings above this many kilograms are dropped. */
    private const val MAX_KG = 100_000.0

    /**
     * Characters that text recognition reads in place of a digit.
     *
     * Only applied to a word that already has a digit and is mostly digit-like,
     * so a heading like "IBS NET" is left alone.
     */
    private val LOOK_ALIKES: Map<Char, Char> =
        mapOf(
            'O' to '0',
            'o' to '0',
            'D' to '0',
            'Q' to '0',
            'I' to '1',
            'l' to '1',
            '|' to '1',
            'S' to '5',
            's' to '5',
            'B' to '8',
            'Z' to '2',
        )

    /** A number, then an optional unit after it. */
    private val NUMBER = Regex("""(\d+(?:[.,]\d+)?)\s*(kg|lbs|lb|g)?""", RegexOption.IGNORE_CASE)

    /** A unit written straight after a digit, at the end of a word. */
    private val UNIT_SUFFIX = Regex("""(?<=\d)(kg|lbs|lb|g)$""", RegexOption.IGNORE_CASE)

    /**
     * height is the text line's bounding box height, or 0 when no box was given.
     */
    data class Candidate(val kg: Double, val hasUnit: Boolean, val height: Int)

    /** Swaps look-alike letters for digits in each word that reads mostly as a number. */
    internal fun fixLookAlikes(line: String): String =
        line.split(' ').joinToString(" ") { whole ->
            // A unit written straight after the digits is kept as it is.
            val unit = UNIT_SUFFIX.find(whole)?.value.orEmpty()
            val word = whole.dropLast(unit.length)
            val numeric = word.count { it.isDigit() || it in LOOK_ALIKES || it == '.' || it == ',' }
            // At least 60% of the word must be digit-like: "1O5" qualifies, while "NET" has no
            // digit and is kept.
            if (word.any { it.isDigit() } && numeric * 10 >= word.length * 6) {
                word.map { LOOK_ALIKES[it] ?: it }.joinToString("") + unit
            } else {
                whole
            }
        }

    fun parse(pieces: List<TextPiece>): Double? {
        // Any line containing a colon is skipped whole, numbers included.
        val lines = pieces.filter { it.text.contains(':').not() }

        val candidates =
            lines.flatMap { piece ->
                val fixed = fixLookAlikes(piece.text)
                NUMBER.findAll(fixed).mapNotNull { m ->
                    var kg = m.groupValues[1].replace(',', '.').toDoubleOrNull() ?: return@mapNotNull null
                    // With no unit the group is empty, no conversion applies and the number is
                    // taken as kilograms.
                    val unit = m.groupValues[2].lowercase()
                    when (unit) {
                        "g" -> kg /= 1000
                        "lb", "lbs" -> kg *= 0.45359237
                    }
                    val candidate = Candidate(kg, unit.isNotEmpty(), piece.height)
                    // The range check runs after conversion, so "500 g" passes as 0.5 kg and zero
                    // is dropped.
                    if (kg > 0.0 && kg <= MAX_KG) candidate else null
                }.toList()
            }

        // Prefers a reading printed with a unit, then the one in the tallest text.
        return candidates
            .maxWithOrNull(compareBy<Candidate>({ it.hasUnit }, { it.height }))
            ?.let { Math.round(it.kg * 1000) / 1000.0 }
    }
}
