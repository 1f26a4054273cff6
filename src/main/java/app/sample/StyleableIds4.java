/*
 * Int arrays of ids plus int Index constants giving positions in them. Each non-empty array is
 * named by the hex form of its first entry. For example, styleable7f0400a6Index2 = 2 selects
 * 2130968744, the value of ResourceIdsAttr.attr7f0400a8.
 */
package app.sample;

public final class StyleableIds4 {
    public static int styleableEmptyOfTwelveIndex0 = 0;
    public static int styleableEmptyOfTwelveIndex1 = 1;
    public static int styleableEmptyOfTwelveIndex2 = 2;
    public static int styleableEmptyOfTwelveIndex3 = 3;
    public static int styleableEmptyOfTwelveIndex4 = 4;
    public static int styleableEmptyOfTwelveIndex5 = 5;
    public static int styleableEmptyOfTwelveIndex6 = 6;
    public static int styleableEmptyOfTwelveIndex7 = 7;
    public static int styleableEmptyOfTwelveIndex8 = 8;
    public static int styleableEmptyOfTwelveIndex9 = 9;
    public static int styleableEmptyOfTwelveIndex10 = 10;
    public static int styleableEmptyOfTwelveIndex11 = 11;
    public static int[] styleableEmptyOfTwelve = {};
    /**
     * Six consecutive ids, 0x7f0400a6 to 0x7f0400ab, reached through styleable7f0400a6Index0 to
     * Index5 in the same order.
     */
    public static int[] styleable7f0400a6 = {2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747};
    /**
     * The last entry, 16843173, is also the first entry of styleable010101a5, so the same id sits
     * at index 2 here and at index 0 there.
     */
    public static int[] styleable7f04002a = {2130968618, 16843551, 16843173};
    public static int styleable010101a5Index0 = 0;
    public static int styleable010101a5Index1 = 1;
    public static int styleableEmptyOfTenIndex0 = 0;
    public static int styleableEmptyOfTenIndex7 = 7;
    public static int styleableEmptyOfTenIndex1 = 1;
    public static int styleableEmptyOfTenIndex2 = 2;
    public static int styleableEmptyOfTenIndex3 = 3;
    public static int styleableEmptyOfTenIndex4 = 4;
    public static int styleableEmptyOfTenIndex5 = 5;
    public static int styleableEmptyOfTenIndex6 = 6;
    public static int styleableEmptyOfTenIndex9 = 9;
    public static int styleableEmptyOfTenIndex8 = 8;
    public static int[] styleable010101a5 = {16843173, 16844052};
    public static int[] styleableEmptyOfTen = {};
    /**
     * These Index fields are declared out of numeric order, but each value still equals its
     * suffix, so Index3 = 3 reads 2130968745.
     */
    public static int styleable7f0400a6Index2 = 2;
    public static int styleable7f0400a6Index1 = 1;
    public static int styleable7f0400a6Index0 = 0;
    public static int styleable7f0400a6Index3 = 3;
    public static int styleable7f0400a6Index5 = 5;
    public static int styleable7f0400a6Index4 = 4;
    public static int styleable7f04002aIndex1 = 1;
    public static int styleable7f04002aIndex2 = 2;
    public static int styleable7f04002aIndex0 = 0;

    private StyleableIds4() {}
}
