/*
 * Immutable pair of distance and velocity coefficients returned by FlingCurve.computeFling, with
 * value-based equality, hashing and text form.
 */
package app.anim;

import helpers.HashCombiner;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FlingResult)) {
            return false;
        }
        FlingResult flingresult = (FlingResult)object;
        // Unlike ==, Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f,
        // which matches Float.hashCode, so equal objects hash alike.
        if (Float.compare(this.distanceCoefficient, flingresult.distanceCoefficient) != 0) {
            return false;
        }
        return Float.compare(this.velocityCoefficient, flingresult.velocityCoefficient) == 0;
    }

    public int hashCode() {
        // Standard 31-multiplier combination of both fields' hashes.
        return Float.hashCode(this.distanceCoefficient) * 31 + Float.hashCode(this.velocityCoefficient);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient).append(", velocityCoefficient=");
        // The velocity value and ')' are handed to HashCombiner.appendToString to finish the text.
        return HashCombiner.appendToString(sb, this.velocityCoefficient, ')');
    }
}
