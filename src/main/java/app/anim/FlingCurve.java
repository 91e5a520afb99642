/*
 * Tabulates an easing curve once at class load: entry i of easingTable holds the curve's y value
 * where its x equals i/100. computeFling clamps progress to 0..1 and finds its 0.01-wide segment.
 * It returns the interpolated distance with that segment's slope as the velocity.
 */
package app.anim;

import extras.MathUtils;

import helpers.HashCombiner;

public abstract class FlingCurve {
    public static final float[] easingTable = new float[101];

    static {
        // Samples a cubic Bezier curve with control points (0.175, 0.5) and (0.35, 1.0)
        float[] inverseTable = new float[101];
        // xMin and yMin are never reset between samples. Both components rise monotonically
        // because their control values increase, so the parameter that solves the next, larger
        // alpha cannot lie below the previous one, and each bisection may start there.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            final float alpha = (float) i / 100;

            // Bisect for the parameter at which the x component reaches alpha
            float xMax = 1.0f;
            float x;
            float tx;
            float coef;
            float cube;
            while (true) {
                x = (xMax - xMin) / 2.0f + xMin;
                tx = 1.0f - x;
                coef = x * 3.0f * tx;
                cube = x * x * x;
                float value = (x * 0.35000002f + tx * 0.175f) * coef + cube;
                // Bisection ends only once the component is within 1e-5 of alpha.
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }

            // Evaluate the y component at that parameter
            easingTable[i] = (tx * 0.5f + x) * coef + cube;

            // Bisect for the parameter at which the y component reaches alpha
            float yMax = 1.0f;
            float y;
            float ty;
            float yCoef;
            float yCube;
            while (true) {
                y = (yMax - yMin) / 2.0f + yMin;
                ty = 1.0f - y;
                yCoef = y * 3.0f * ty;
                yCube = y * y * y;
                float value = (ty * 0.5f + y) * yCoef + yCube;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }

            // Evaluate the x component at that parameter
            inverseTable[i] = (y * 0.35000002f + ty * 0.175f) * yCoef + yCube;
        }
        // The loop fills indices 0 to 99 only; the curve ends at (1, 1), so the last entries are
        // set directly.
        inverseTable[100] = 1.0f;
        easingTable[100] = 1.0f;
    }

    public static FlingResult computeFling(float f) {
        float v = MathUtils.clamp(f, 0.0f, 1.0f);
        // Example: f = 0.257 gives segment 25, low 0.25, high 0.26 and velocity (easingTable[26] -
        // easingTable[25]) / 0.01.
        float downIndexF = v * 100;
        int downIndex = (int) downIndexF;
        float distance = 1.0f;
        float velocity = 0.0f;
        // At v = 1 the index is 100 and no segment follows, so the result stays at distance 1 and
        // velocity 0.
        if (downIndex < 100) {
            float low = downIndex / 100.0f;
            float high = (downIndex + 1) / 100.0f;
            float lowEase = easingTable[downIndex];
            float highEase = easingTable[downIndex + 1];
            velocity = (highEase - lowEase) / (high - low);
            distance = HashCombiner.interpolate(v, low, velocity, lowEase);
        }
        return new FlingResult(distance, velocity);
    }
}
