/*
 * Provides two unrelated static helpers. getStarIcon builds a b3.f_2 vector named "Rounded.Star"
 * once and caches it in starIcon. lenientFormat fills "%s" placeholders in a template with
 * argument strings, tolerating null arguments and toString exceptions.
 */
package app.core;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppUtils {
  /**
   * Null until getStarIcon first runs. Because it is public and mutable, setting it back to null
   * makes the next call rebuild the icon.
   */
  public static b3.f_2 starIcon;

  /**
   * Returns the cached icon when there is one; otherwise it builds the path, adds it to the vector
   * builder and stores the built result before returning it.
   */
  public static final b3.f_2 getStarIcon() {
    b3.f_2 icon = starIcon;
    if (icon != null) return icon;
    b3.e_2 vectorBuilder = new b3.e_2("Rounded.Star", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
    int iconDefault = b3.h0_2.a;
    v2.u0_2 brush = new v2.u0_2(v2.t_2.b);
    vb.c_2 pathBuilder = s8.a_2.y(12.0F, 17.27F, 4.15F, 2.51F);
    pathBuilder.H(0.76F, 0.46F, 1.69F, -0.22F, 1.49F, -1.08F);
    pathBuilder.N(-1.1F, -4.72F);
    pathBuilder.N(3.67F, -3.18F);
    pathBuilder.H(0.67F, -0.58F, 0.31F, -1.68F, -0.57F, -1.75F);
    pathBuilder.N(-4.83F, -0.41F);
    pathBuilder.N(-1.89F, -4.46F);
    pathBuilder.H(-0.34F, -0.81F, -1.5F, -0.81F, -1.84F, 0.0F);
    pathBuilder.M(9.19F, 8.63F);
    pathBuilder.M(4.36F, 9.04F);
    pathBuilder.H(-0.88F, 0.07F, -1.24F, 1.17F, -0.57F, 1.75F);
    pathBuilder.N(3.67F, 3.18F);
    pathBuilder.N(-1.1F, 4.72F);
    pathBuilder.H(-0.2F, 0.86F, 0.73F, 1.54F, 1.49F, 1.08F);
    pathBuilder.M(12.0F, 17.27F);
    pathBuilder.F();
    // The path's collected list, read from pathBuilder.M as an ArrayList, is added with the brush
    // only after F() has been called on the path builder.
    b3.e_2.a(vectorBuilder, (ArrayList) pathBuilder.M, 0, brush);
    return starIcon = vectorBuilder.b();
  }

  /**
   * Works in two passes: it first replaces every element of args in place with its string form,
   * then walks the template, consuming one argument per "%s".
   */
  public static String lenientFormat(String template, Object... args) {
        int i = 0;
        while (true) {
            int length = args.length;
            if (i >= length) {
                break;
            }
            Object obj = args[i];
            String objString;
            if (obj == null) {
                objString = "null";
            } else {
                try {
                    objString = obj.toString();
                } catch (Exception e) {
                    String objectToString = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);
                    StringBuilder sb = ad.j_2.q("<", objectToString, " threw ");
                    sb.append(e.getClass().getName());
                    sb.append(">");
                    objString = sb.toString();
                }
            }
            args[i] = objString;
            i++;
        }
        StringBuilder builder = new StringBuilder((args.length * 16) + template.length());
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            // Placeholders are searched in the template, never in the output, so a "%s" inside an
            // argument is copied literally. Example: "a=%s b=%s" with (1) gives "a=1 b=%s", and
            // "x=%s" with (1, 2, 3) gives "x=1 [2, 3]".
            int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, templateStart, placeholder);
            builder.append(args[argIndex]);
            templateStart = placeholder + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        // Arguments left over after all placeholders are appended in brackets
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
