/*
 * Twenty-four long codes, each produced once during class initialization by passing a small int to
 * EventCodeUtil.toEventCode; the number in each field name is the int it was built from, so
 * codeU279 holds toEventCode(279).
 */
package app.compose2;

public abstract class EventCodes {
    /**
     * The letters A to X follow declaration order, not the order of the ints, and because these
     * are computed rather than literal constants, the first use of any field runs all twenty-four
     * conversions.
     */
    public static final long codeA29 = executors.EventCodeUtil.toEventCode(29);
    public static final long codeB31 = executors.EventCodeUtil.toEventCode(31);
    public static final long codeC36 = executors.EventCodeUtil.toEventCode(36);
    public static final long codeD50 = executors.EventCodeUtil.toEventCode(50);
    public static final long codeE53 = executors.EventCodeUtil.toEventCode(53);
    public static final long codeF52 = executors.EventCodeUtil.toEventCode(52);
    public static final long codeG54 = executors.EventCodeUtil.toEventCode(54);
    public static final long codeH73 = executors.EventCodeUtil.toEventCode(73);
    public static final long codeI21 = executors.EventCodeUtil.toEventCode(21);
    public static final long codeJ22 = executors.EventCodeUtil.toEventCode(22);
    public static final long codeK19 = executors.EventCodeUtil.toEventCode(19);
    public static final long codeL20 = executors.EventCodeUtil.toEventCode(20);
    public static final long codeM92 = executors.EventCodeUtil.toEventCode(92);
    public static final long codeN93 = executors.EventCodeUtil.toEventCode(93);
    public static final long codeO122 = executors.EventCodeUtil.toEventCode(122);
    public static final long codeP123 = executors.EventCodeUtil.toEventCode(123);
    public static final long codeQ124 = executors.EventCodeUtil.toEventCode(124);
    public static final long codeR66 = executors.EventCodeUtil.toEventCode(66);
    public static final long codeS67 = executors.EventCodeUtil.toEventCode(67);
    public static final long codeT112 = executors.EventCodeUtil.toEventCode(112);
    public static final long codeU279 = executors.EventCodeUtil.toEventCode(279);
    public static final long codeV277 = executors.EventCodeUtil.toEventCode(277);
    public static final long codeW278 = executors.EventCodeUtil.toEventCode(278);
    public static final long codeX61 = executors.EventCodeUtil.toEventCode(61);
}
