/*
 * Twenty-seven constant int arrays of resource ids, named attrsSet01 to attrsSet27. Each array
 * lists its values in ascending numeric order, so entries starting 0x0101 come before those
 * starting 0x7f03, and several values recur across arrays. The arrays hold no behaviour, but code
 * that reads an array by index depends on each entry's position, so inserting, removing or
 * reordering an entry shifts every entry after it. The references are final, yet the array
 * contents can still be written.
 */
package app.ui.resources;

public abstract class StyleableIds {
    /**
     * 29 entries; five of them, 0x7f030036, 0x7f030038, 0x7f0300cc, 0x7f03013d and 0x7f030163,
     * also fill all but one slot of attrsSet04.
     */
    public static final int[] attrsSet01 = new int[]{
            0x7f030036, 0x7f030038, 0x7f030039, 0x7f03006b, 0x7f03006c, 0x7f03006d, 0x7f03006e, 0x7f03006f,
            0x7f030070, 0x7f03009a, 0x7f0300a2, 0x7f0300a3, 0x7f0300b6, 0x7f0300cc, 0x7f0300cd, 0x7f0300ce,
            0x7f0300cf, 0x7f0300d0, 0x7f0300d8, 0x7f0300db, 0x7f0300f5, 0x7f030101, 0x7f030113, 0x7f030117,
            0x7f030118, 0x7f03013a, 0x7f03013d, 0x7f03015a, 0x7f030163
    };

    /**
     * This array, attrsSet03 and attrsSet11 each hold one id, at index 0.
     */
    public static final int[] attrsSet02 = new int[]{
            0x010100b3
    };

    public static final int[] attrsSet03 = new int[]{
            0x0101013f
    };

    /**
     * 6 entries; only 0x7f03005a is absent from attrsSet01.
     */
    public static final int[] attrsSet04 = new int[]{
            0x7f030036, 0x7f030038, 0x7f03005a, 0x7f0300cc, 0x7f03013d, 0x7f030163
    };

    /**
     * 8 entries; 0x010100f2 also appears in attrsSet27.
     */
    public static final int[] attrsSet05 = new int[]{
            0x010100f2, 0x7f030045, 0x7f030046, 0x7f0300e9, 0x7f0300ea, 0x7f0300fd, 0x7f03012e, 0x7f03012f
    };

    public static final int[] attrsSet06 = new int[]{
            0x01010119, 0x7f030135, 0x7f030158, 0x7f030159
    };

    public static final int[] attrsSet07 = new int[]{
            0x01010142, 0x7f030155, 0x7f030156, 0x7f030157
    };

    /**
     * 7 entries; it starts with 0x01010034, as attrsSet09 does.
     */
    public static final int[] attrsSet08 = new int[]{
            0x01010034, 0x0101016d, 0x0101016e, 0x0101016f, 0x01010170, 0x01010392, 0x01010393
    };

    /**
     * 22 entries, including 0x7f0300bd, 0x7f0300c7, 0x7f030144 and 0x7f03014f, which are also the
     * last four entries of attrsSet23.
     */
    public static final int[] attrsSet09 = new int[]{
            0x01010034, 0x7f030031, 0x7f030032, 0x7f030033, 0x7f030034, 0x7f030035, 0x7f0300a7, 0x7f0300a8,
            0x7f0300a9, 0x7f0300aa, 0x7f0300ac, 0x7f0300ad, 0x7f0300ae, 0x7f0300af, 0x7f0300b7, 0x7f0300bb,
            0x7f0300bd, 0x7f0300c7, 0x7f0300dd, 0x7f0300e4, 0x7f030144, 0x7f03014f
    };

    /**
     * The largest table at 127 entries: two 0x0101 ids followed by 125 0x7f03 ids.
     */
    public static final int[] attrsSet10 = new int[]{
            0x01010057, 0x010100ae, 0x7f030001, 0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005, 0x7f030006,
            0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000d, 0x7f03000f,
            0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016, 0x7f030017,
            0x7f030018, 0x7f030019, 0x7f03001a, 0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e, 0x7f03001f,
            0x7f030020, 0x7f030021, 0x7f030024, 0x7f030025, 0x7f030026, 0x7f030027, 0x7f030028, 0x7f030030,
            0x7f03003d, 0x7f03003e, 0x7f03003f, 0x7f030040, 0x7f030041, 0x7f030042, 0x7f030048, 0x7f030049,
            0x7f030056, 0x7f030057, 0x7f03005e, 0x7f03005f, 0x7f030060, 0x7f030061, 0x7f030062, 0x7f030063,
            0x7f030064, 0x7f030065, 0x7f030066, 0x7f030068, 0x7f030071, 0x7f03009f, 0x7f0300a0, 0x7f0300a1,
            0x7f0300a4, 0x7f0300a6, 0x7f0300b1, 0x7f0300b2, 0x7f0300b3, 0x7f0300b4, 0x7f0300b5, 0x7f0300ce,
            0x7f0300d6, 0x7f0300e5, 0x7f0300e6, 0x7f0300e7, 0x7f0300e8, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed,
            0x7f0300ee, 0x7f0300ef, 0x7f0300f0, 0x7f0300f1, 0x7f0300f2, 0x7f0300f3, 0x7f03010a, 0x7f03010b,
            0x7f03010c, 0x7f030112, 0x7f030114, 0x7f03011c, 0x7f03011d, 0x7f03011e, 0x7f03011f, 0x7f030126,
            0x7f030127, 0x7f030128, 0x7f030129, 0x7f030131, 0x7f030132, 0x7f030141, 0x7f030145, 0x7f030146,
            0x7f030147, 0x7f030148, 0x7f030149, 0x7f03014a, 0x7f03014b, 0x7f03014c, 0x7f03014d, 0x7f03014e,
            0x7f030164, 0x7f030165, 0x7f030166, 0x7f030167, 0x7f030177, 0x7f030179, 0x7f03017a, 0x7f03017b,
            0x7f03017c, 0x7f03017d, 0x7f03017e, 0x7f03017f, 0x7f030180, 0x7f030181, 0x7f030182
    };

    public static final int[] attrsSet11 = new int[]{
            0x7f030029
    };

    public static final int[] attrsSet12 = new int[]{
            0x01010108, 0x7f030053, 0x7f030054, 0x7f030055
    };

    public static final int[] attrsSet13 = new int[]{
            0x01010107, 0x7f030043, 0x7f03004a, 0x7f03004b
    };

    /**
     * 9 entries; it starts with 0x010100af, as attrsSet24 does.
     */
    public static final int[] attrsSet14 = new int[]{
            0x010100af, 0x010100c4, 0x01010126, 0x01010127, 0x01010128, 0x7f0300a3, 0x7f0300a5, 0x7f0300fa,
            0x7f03012c
    };

    public static final int[] attrsSet15 = new int[]{
            0x010102ac, 0x010102ad
    };

    /**
     * 6 entries; all but 0x010101e0 also appear in attrsSet17.
     */
    public static final int[] attrsSet16 = new int[]{
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de, 0x010101df, 0x010101e0
    };

    /**
     * 23 entries: thirteen 0x0101 ids, then ten 0x7f03 ids.
     */
    public static final int[] attrsSet17 = new int[]{
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106, 0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5, 0x0101026f, 0x7f03000e, 0x7f030022, 0x7f030023,
            0x7f03002b, 0x7f03006a, 0x7f0300d1, 0x7f0300d2, 0x7f030104, 0x7f03012b, 0x7f030168
    };

    /**
     * 9 entries; 0x010100ae is shared with attrsSet10.
     */
    public static final int[] attrsSet18 = new int[]{
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e, 0x0101012f, 0x01010130, 0x01010131, 0x7f030116,
            0x7f030138
    };

    /**
     * 0x01010176 appears here and in attrsSet22.
     */
    public static final int[] attrsSet19 = new int[]{
            0x01010176, 0x010102c9, 0x7f030105
    };

    public static final int[] attrsSet20 = new int[]{
            0x7f030106, 0x7f030109
    };

    /**
     * 17 entries; 0x010100da is shared with attrsSet25.
     */
    public static final int[] attrsSet21 = new int[]{
            0x010100da, 0x0101011f, 0x01010220, 0x01010264, 0x7f030059, 0x7f030069, 0x7f03009d, 0x7f0300ca,
            0x7f0300d3, 0x7f0300e3, 0x7f030119, 0x7f03011a, 0x7f030124, 0x7f030125, 0x7f030139, 0x7f03013e,
            0x7f030178
    };

    public static final int[] attrsSet22 = new int[]{
            0x010100b2, 0x01010176, 0x0101017b, 0x01010262, 0x7f030113
    };

    /**
     * 16 entries: twelve 0x0101 ids, then four 0x7f03 ids.
     */
    public static final int[] attrsSet23 = new int[]{
            0x01010095, 0x01010096, 0x01010097, 0x01010098, 0x0101009a, 0x0101009b, 0x01010161, 0x01010162,
            0x01010163, 0x01010164, 0x010103ac, 0x01010585, 0x7f0300bd, 0x7f0300c7, 0x7f030144, 0x7f03014f
    };

    /**
     * 30 entries, the second-largest table.
     */
    public static final int[] attrsSet24 = new int[]{
            0x010100af, 0x01010140, 0x7f030044, 0x7f03005b, 0x7f03005c, 0x7f03006b, 0x7f03006c, 0x7f03006d,
            0x7f03006e, 0x7f03006f, 0x7f030070, 0x7f0300f5, 0x7f0300f6, 0x7f0300f9, 0x7f0300fb, 0x7f0300ff,
            0x7f030100, 0x7f030113, 0x7f03013a, 0x7f03013b, 0x7f03013c, 0x7f03015a, 0x7f03015b, 0x7f03015c,
            0x7f03015d, 0x7f03015e, 0x7f03015f, 0x7f030160, 0x7f030161, 0x7f030162
    };

    /**
     * 5 entries; 0x01010000 is the smallest value in any table.
     */
    public static final int[] attrsSet25 = new int[]{
            0x01010000, 0x010100da, 0x7f030107, 0x7f030108, 0x7f030150
    };

    public static final int[] attrsSet26 = new int[]{
            0x010100d4, 0x7f03003a, 0x7f03003b
    };

    /**
     * 3 entries, all 0x0101 ids; 0x010100d0 also appears in attrsSet16 and attrsSet17.
     */
    public static final int[] attrsSet27 = new int[]{
            0x010100d0, 0x010100f2, 0x010100f3
    };
}
