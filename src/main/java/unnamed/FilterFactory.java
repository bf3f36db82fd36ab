package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.dravatra.background.remove.backgrounderaser.R;

import java.util.LinkedList;

/**
 * Builds an ImageFilter for a FilterType constant, using the case number from FilterTypeSwitchMap.
 */
public final class FilterFactory {
    // The type is one of the FilterType constants, mapped to a case by FilterTypeSwitchMap
    static ImageFilter createFilter(Context context, int type) {
        // Types are 1-based. A type below 1 or above the array length throws
        // ArrayIndexOutOfBoundsException. A slot that was never set holds 0 and reaches the
        // default case.
        switch (FilterTypeSwitchMap.caseIndex[type - 1]) {
            case 1:
                // Each case fixes its own starting parameters. FilterTask overrides contrast,
                // exposure and hue afterwards through FilterParamSetter.
                return new ContrastFilter(2F);
            case 2:
                return new SaturationFilter(2F);
            case 3:
                return new GrayscaleFilter();
            case 4:
                return new SepiaFilter();
            case 5:
                return new InvertFilter((byte) 0);
            case 6:
                return new ExposureFilter(1.5F);
            case 7:
                return new VignetteFilter();
            case 8:
                return new HighlightFilter();
            case 9:
                SharpenFilter sharpenFilter = new SharpenFilter();
                sharpenFilter.setSharpness(2F);
                return sharpenFilter;
            case 10:
                return new PosterizeFilter();
            case 11:
                EdgeDetectFilter edgeDetectFilter = new EdgeDetectFilter();
                // Nine values form a 3x3 kernel read row by row. Each row sums to zero, e.g. -2 +
                // 0 + 2, so flat areas give zero.
                edgeDetectFilter.setKernel(new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F});
                return edgeDetectFilter;
            case 12:
                return new PixelateFilter();
            case 13:
                return new ToneFilter();
            case 14:
                // Case 14 returns a chain listed in the order contrast, blur, vignette, each with
                // default parameters.
                LinkedList<ImageFilter> linkedList = new LinkedList<>();
                linkedList.add(new ContrastFilter());
                linkedList.add(new BlurFilter());
                linkedList.add(new VignetteFilter());
                return new FilterChain(linkedList);
            case 15:
                return new HueFilter((byte) 0);
            case 16:
                return new BloomFilter(0.0F);
            case 17:
                return new MirrorFilter((byte) 0);
            case 18:
                return new ColorTintFilter(new float[]{0.6F, 0.45F, 0.3F, 1.0F});
            case 19:
                return new SolarizeFilter((byte) 0);
            case 20:
                return new ColorBalanceFilter((byte) 0);
            case 21:
                return new WhiteBalanceFilter((byte) 0);
            case 22:
                PointF pointF = new PointF();
                pointF.x = 0.5F;
                pointF.y = 0.5F;
                return new ColorLevelsFilter(pointF, new float[]{0.0F, 0.0F, 0.0F});
            case 23:
                // Case 23 belongs to LOOKUP_TWENTY_FOUR, so lookup cases are not in name order;
                // LookupFilterOne starts at case 24. Every lookup case uses the same
                // drawing_filter resource.
                return createFilterFromClass(context, LookupFilterTwentyFour.class);

            case 24:
                return createFilterFromClass(context, LookupFilterOne.class);

            case 25:
                return createFilterFromClass(context, LookupFilterTwo.class);

            case 26:
                return createFilterFromClass(context, LookupFilterThree.class);

            case 27:
                return createFilterFromClass(context, LookupFilterFour.class);

            case 28:
                return createFilterFromClass(context, LookupFilterFive.class);

            case 29:
                return createFilterFromClass(context, LookupFilterSix.class);

            case 30:
                return createFilterFromClass(context, LookupFilterSeven.class);

            case 31:
                return createFilterFromClass(context, LookupFilterEight.class);

            case 32:
                return createFilterFromClass(context, LookupFilterNine.class);

            case 33:
                return createFilterFromClass(context, LookupFilterTen.class);

            case 34:
                return createFilterFromClass(context, LookupFilterEleven.class);

            case 35:
                return createFilterFromClass(context, LookupFilterTwelve.class);

            case 36:
                return createFilterFromClass(context, LookupFilterThirteen.class);

            case 37:
                return createFilterFromClass(context, LookupFilterFourteen.class);

            case 38:
                return createFilterFromClass(context, LookupFilterFifteen.class);

            case 39:
                return createFilterFromClass(context, LookupFilterSixteen.class);

            case 40:
                return createFilterFromClass(context, LookupFilterSeventeen.class);

            case 41:
                return createFilterFromClass(context, LookupFilterEighteen.class);

            case 42:
                return createFilterFromClass(context, LookupFilterNineteen.class);

            case 43:
                return createFilterFromClass(context, LookupFilterTwenty.class);

            case 44:
                return createFilterFromClass(context, LookupFilterTwentyOne.class);

            case 45:
                return createFilterFromClass(context, LookupFilterTwentyTwo.class);

            case 46:
                return createFilterFromClass(context, LookupFilterTwentyThree.class);

            case 47:
                // Effect cases 47 to 66 use default parameters; only case 67 sets an intensity.
                return new EffectFilterOne();

            case 48:
                return new EffectFilterTwo();

            case 49:
                return new EffectFilterThree();

            case 50:
                return new EffectFilterFour();

            case 51:
                return new EffectFilterFive();

            case 52:
                return new EffectFilterSix();

            case 53:
                return new EffectFilterSeven();

            case 54:
                return new EffectFilterEight();

            case 55:
                return new EffectFilterNine();

            case 56:
                return new EffectFilterTen();

            case 57:
                return new EffectFilterEleven();

            case 58:
                return new EffectFilterTwelve();

            case 59:
                return new EffectFilterThirteen();

            case 60:
                return new EffectFilterFourteen();

            case 61:
                return new EffectFilterFifteen();

            case 62:
                return new EffectFilterSixteen();

            case 63:
                return new EffectFilterSeventeen();

            case 64:
                return new EffectFilterEighteen();

            case 65:
                return new EffectFilterNineteen();

            case 66:
                return new EffectFilterTwenty();

            case 67:
                EffectFilterTwentyOne effectFilterTwentyOne = new EffectFilterTwentyOne();
                effectFilterTwentyOne.setIntensity(3F);
                return effectFilterTwentyOne;

            default:
                // Reached when FilterTypeSwitchMap left a type's slot at 0, i.e. a type with no
                // mapping line.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Creates the class through its no-argument constructor, so every lookup class needs an
     * accessible one. On any failure it returns null, so createFilter can return null for lookup
     * types and callers must allow for that.
     */
    private static ImageFilter createFilterFromClass(Context context, Class<? extends LookupFilterBase> filterClass) {
        try {
            LookupFilterBase lookupFilterBase = filterClass.newInstance();
            // The lookup bitmap is decoded again on every call; nothing is cached.
            lookupFilterBase.setLookupBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.drawing_filter));
            return lookupFilterBase;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
