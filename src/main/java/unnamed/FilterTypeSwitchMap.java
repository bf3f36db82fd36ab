/*
 * Holds a lookup table that turns each FilterType constant into the case number that
 * FilterFactory.createFilter switches on. The table is filled once, in a static initializer, when
 * the class is first used. Adding a filter type needs both an entry here and a matching case in
 * createFilter; otherwise the new constant reads 0 and createFilter throws from its default
 * branch.
 */
package unnamed;

/**
 * Maps each FilterType constant to its case in FilterFactory.createFilter
 */
final class FilterTypeSwitchMap {
    /**
     * The array has one slot per FilterType value. Slots that are never assigned stay 0, which
     * matches no case in createFilter.
     */
    static final int[] caseIndex = new int[FilterType.values().length];

    static {
        // Each constant minus 1 is its slot, so the constants must run from 1 to values().length
        // for these writes to stay in bounds. The 67 assignments below give the case numbers 1 to
        // 67, each exactly once.
        caseIndex[FilterType.CONTRAST - 1] = 1;
        caseIndex[FilterType.SATURATION - 1] = 2;
        caseIndex[FilterType.GRAYSCALE - 1] = 3;
        caseIndex[FilterType.SEPIA - 1] = 4;
        caseIndex[FilterType.INVERT - 1] = 5;
        caseIndex[FilterType.EXPOSURE - 1] = 6;
        caseIndex[FilterType.VIGNETTE - 1] = 7;
        caseIndex[FilterType.HIGHLIGHT - 1] = 8;
        caseIndex[FilterType.SHARPEN - 1] = 9;
        caseIndex[FilterType.POSTERIZE - 1] = 10;
        caseIndex[FilterType.EDGE_DETECT - 1] = 11;
        caseIndex[FilterType.PIXELATE - 1] = 12;
        caseIndex[FilterType.TONE - 1] = 13;
        caseIndex[FilterType.FILTER_GROUP - 1] = 14;
        caseIndex[FilterType.HUE - 1] = 15;
        caseIndex[FilterType.BLOOM - 1] = 16;
        caseIndex[FilterType.MIRROR - 1] = 17;
        caseIndex[FilterType.COLOR_TINT - 1] = 18;
        caseIndex[FilterType.SOLARIZE - 1] = 19;
        caseIndex[FilterType.COLOR_BALANCE - 1] = 20;
        caseIndex[FilterType.WHITE_BALANCE - 1] = 21;
        caseIndex[FilterType.COLOR_LEVELS - 1] = 22;
        // Case numbers follow the order of these lines, not the numbering in the constants' names.
        caseIndex[FilterType.LOOKUP_TWENTY_FOUR - 1] = 23;
        caseIndex[FilterType.LOOKUP_ONE - 1] = 24;
        caseIndex[FilterType.LOOKUP_TWO - 1] = 25;
        caseIndex[FilterType.LOOKUP_THREE - 1] = 26;
        caseIndex[FilterType.LOOKUP_FOUR - 1] = 27;
        caseIndex[FilterType.LOOKUP_FIVE - 1] = 28;
        caseIndex[FilterType.LOOKUP_SIX - 1] = 29;
        caseIndex[FilterType.LOOKUP_SEVEN - 1] = 30;
        caseIndex[FilterType.LOOKUP_EIGHT - 1] = 31;
        caseIndex[FilterType.LOOKUP_NINE - 1] = 32;
        caseIndex[FilterType.LOOKUP_TEN - 1] = 33;
        caseIndex[FilterType.LOOKUP_ELEVEN - 1] = 34;
        caseIndex[FilterType.LOOKUP_TWELVE - 1] = 35;
        caseIndex[FilterType.LOOKUP_THIRTEEN - 1] = 36;
        caseIndex[FilterType.LOOKUP_FOURTEEN - 1] = 37;
        caseIndex[FilterType.LOOKUP_FIFTEEN - 1] = 38;
        caseIndex[FilterType.LOOKUP_SIXTEEN - 1] = 39;
        caseIndex[FilterType.LOOKUP_SEVENTEEN - 1] = 40;
        caseIndex[FilterType.LOOKUP_EIGHTEEN - 1] = 41;
        caseIndex[FilterType.LOOKUP_NINETEEN - 1] = 42;
        caseIndex[FilterType.LOOKUP_TWENTY - 1] = 43;
        caseIndex[FilterType.LOOKUP_TWENTY_ONE - 1] = 44;
        caseIndex[FilterType.LOOKUP_TWENTY_TWO - 1] = 45;
        caseIndex[FilterType.LOOKUP_TWENTY_THREE - 1] = 46;
        // The EFFECT constants take cases 47 to 67 in name order, which are the effect filters at
        // the end of createFilter's switch.
        caseIndex[FilterType.EFFECT_ONE - 1] = 47;
        caseIndex[FilterType.EFFECT_TWO - 1] = 48;
        caseIndex[FilterType.EFFECT_THREE - 1] = 49;
        caseIndex[FilterType.EFFECT_FOUR - 1] = 50;
        caseIndex[FilterType.EFFECT_FIVE - 1] = 51;
        caseIndex[FilterType.EFFECT_SIX - 1] = 52;
        caseIndex[FilterType.EFFECT_SEVEN - 1] = 53;
        caseIndex[FilterType.EFFECT_EIGHT - 1] = 54;
        caseIndex[FilterType.EFFECT_NINE - 1] = 55;
        caseIndex[FilterType.EFFECT_TEN - 1] = 56;
        caseIndex[FilterType.EFFECT_ELEVEN - 1] = 57;
        caseIndex[FilterType.EFFECT_TWELVE - 1] = 58;
        caseIndex[FilterType.EFFECT_THIRTEEN - 1] = 59;
        caseIndex[FilterType.EFFECT_FOURTEEN - 1] = 60;
        caseIndex[FilterType.EFFECT_FIFTEEN - 1] = 61;
        caseIndex[FilterType.EFFECT_SIXTEEN - 1] = 62;
        caseIndex[FilterType.EFFECT_SEVENTEEN - 1] = 63;
        caseIndex[FilterType.EFFECT_EIGHTEEN - 1] = 64;
        caseIndex[FilterType.EFFECT_NINETEEN - 1] = 65;
        caseIndex[FilterType.EFFECT_TWENTY - 1] = 66;
        caseIndex[FilterType.EFFECT_TWENTY_ONE - 1] = 67;
    }
}
