/*
 * Gives each filter type a fixed int code, from 1 to 67 with no gaps. values() lists every code in
 * order, so callers can walk all types without naming each constant.
 */
package unnamed;

import java.util.stream.IntStream;

/**
 * The filter types FilterFactory.createFilter builds, numbered from 1 (FilterTypeSwitchMap keeps
 * a slot for each).
 */
final class FilterType {
    /**
     * The codes run consecutively from CONTRAST = 1 to EFFECT_TWENTY_ONE = 67. LOOKUP_TWENTY_FOUR
     * takes 23, before LOOKUP_ONE, rather than following LOOKUP_TWENTY_THREE.
     */
    static final int
            CONTRAST = 1, SATURATION = 2, GRAYSCALE = 3, SEPIA = 4, INVERT = 5, EXPOSURE = 6,
            VIGNETTE = 7, HIGHLIGHT = 8, SHARPEN = 9, POSTERIZE = 10, EDGE_DETECT = 11,
            PIXELATE = 12, TONE = 13, FILTER_GROUP = 14, HUE = 15, BLOOM = 16, MIRROR = 17,
            COLOR_TINT = 18, SOLARIZE = 19, COLOR_BALANCE = 20, WHITE_BALANCE = 21,
            COLOR_LEVELS = 22, LOOKUP_TWENTY_FOUR = 23, LOOKUP_ONE = 24, LOOKUP_TWO = 25,
            LOOKUP_THREE = 26, LOOKUP_FOUR = 27, LOOKUP_FIVE = 28, LOOKUP_SIX = 29,
            LOOKUP_SEVEN = 30, LOOKUP_EIGHT = 31, LOOKUP_NINE = 32, LOOKUP_TEN = 33,
            LOOKUP_ELEVEN = 34, LOOKUP_TWELVE = 35, LOOKUP_THIRTEEN = 36, LOOKUP_FOURTEEN = 37,
            LOOKUP_FIFTEEN = 38, LOOKUP_SIXTEEN = 39, LOOKUP_SEVENTEEN = 40, LOOKUP_EIGHTEEN = 41,
            LOOKUP_NINETEEN = 42, LOOKUP_TWENTY = 43, LOOKUP_TWENTY_ONE = 44,
            LOOKUP_TWENTY_TWO = 45, LOOKUP_TWENTY_THREE = 46, EFFECT_ONE = 47, EFFECT_TWO = 48,
            EFFECT_THREE = 49, EFFECT_FOUR = 50, EFFECT_FIVE = 51, EFFECT_SIX = 52,
            EFFECT_SEVEN = 53, EFFECT_EIGHT = 54, EFFECT_NINE = 55, EFFECT_TEN = 56,
            EFFECT_ELEVEN = 57, EFFECT_TWELVE = 58, EFFECT_THIRTEEN = 59, EFFECT_FOURTEEN = 60,
            EFFECT_FIFTEEN = 61, EFFECT_SIXTEEN = 62, EFFECT_SEVENTEEN = 63, EFFECT_EIGHTEEN = 64,
            EFFECT_NINETEEN = 65, EFFECT_TWENTY = 66, EFFECT_TWENTY_ONE = 67;

    /**
     * Builds a new array on each call, so a caller that changes its copy does not affect the next
     * result.
     */
    static int[] values() {
        // Relies on EFFECT_TWENTY_ONE being the highest code: rangeClosed(1, 67) yields 67
        // elements, where index i holds code i + 1. A new constant above 67 would be left out
        // unless this bound changes too.
        return IntStream.rangeClosed(1, EFFECT_TWENTY_ONE).toArray();
    }
}
