/*
 * Turns a FilterType constant into a freshly built GPUImage filter. The constant is first mapped
 * to a case number through FilterTypeSwitchMap.caseIndex, and the switch then builds and
 * configures the matching filter. Most cases use a constructor with fixed parameters. Every lookup
 * case goes through createFilterFromClass, which builds the filter by reflection and attaches the
 * drawing_filter bitmap. Each call returns a new instance, so callers such as FilterTask can
 * change its parameters without touching other filters.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.dravatra.background.remove.backgrounderaser.R;

import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.filter.*;

/**
 * Builds a GPUImageFilter for a FilterType constant, using the case number from FilterTypeSwitchMap.
 */
public final class FilterFactory {
    // The type is one of the FilterType constants, mapped to a case by FilterTypeSwitchMap
    static GPUImageFilter createFilter(Context context, int type) {
        // type - 1 turns the 1-based constant into an array index. A type below 1 or above
        // caseIndex.length throws ArrayIndexOutOfBoundsException, and a constant with no entry in
        // the map reads 0, which matches no case and reaches default.
        switch (FilterTypeSwitchMap.caseIndex[type - 1]) {
            case 1:
                // Each case fixes its own starting parameters. FilterTask overrides contrast,
                // exposure and saturation afterwards through FilterParamSetter.
                return new GPUImageContrastFilter(2F);
            case 2:
                return new GPUImageSaturationFilter(2F);
            case 3:
                return new GPUImageGrayscaleFilter();
            case 4:
                return new GPUImageSepiaToneFilter();
            case 5:
                return new GPUImageColorInvertFilter();
            case 6:
                return new GPUImageExposureFilter(1.5F);
            case 7:
                return new GPUImageVignetteFilter();
            case 8:
                return new GPUImageHighlightShadowFilter();
            case 9:
                // Sharpness is raised to 2 before the filter is returned; all other settings keep
                // the library defaults.
                GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
                sharpenFilter.setSharpness(2F);
                return sharpenFilter;
            case 10:
                return new GPUImagePosterizeFilter();
            case 11:
                GPUImage3x3ConvolutionFilter edgeDetectFilter = new GPUImage3x3ConvolutionFilter();
                // The kernel is the standard horizontal Sobel kernel, read row by row as [-1 0 1],
                // [-2 0 2], [-1 0 1]. It responds to changes from left to right, so vertical edges
                // show up most strongly.
                edgeDetectFilter.setConvolutionKernel(new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 0.0F, 2.0F, -1.0F, 0.0F, 1.0F});
                return edgeDetectFilter;
            case 12:
                return new GPUImagePixelationFilter();
            case 13:
                return new GPUImageToneCurveFilter();
            case 14:
                // The group applies its filters in list order: contrast, then Gaussian blur, then
                // vignette, each with library defaults.
                LinkedList<GPUImageFilter> filters = new LinkedList<>();
                filters.add(new GPUImageContrastFilter());
                filters.add(new GPUImageGaussianBlurFilter());
                filters.add(new GPUImageVignetteFilter());
                return new GPUImageFilterGroup(filters);
            case 15:
                return new GPUImageHueFilter();
            case 16:
                // A brightness of 0 leaves the image's brightness as it is.
                return new GPUImageBrightnessFilter(0.0F);
            case 17:
                GPUImageTransformFilter mirrorFilter = new GPUImageTransformFilter();
                // This is a 4x4 transform whose only change from the identity is -1 in the first
                // element. That element scales x, so the image is flipped left to right.
                mirrorFilter.setTransform3D(new float[]{-1F, 0F, 0F, 0F, 0F, 1F, 0F, 0F, 0F, 0F, 1F, 0F, 0F, 0F, 0F, 1F});
                return mirrorFilter;
            case 18:
                // The intensity is 1.0 and the tint color is given as RGBA components, with alpha
                // 1.
                return new GPUImageMonochromeFilter(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F});
            case 19:
                return new GPUImageSolarizeFilter();
            case 20:
                return new GPUImageColorBalanceFilter();
            case 21:
                return new GPUImageWhiteBalanceFilter();
            case 22:
                // The center is in normalized coordinates, so (0.5, 0.5) is the middle of the
                // image.
                PointF pointF = new PointF();
                pointF.x = 0.5F;
                pointF.y = 0.5F;
                // The vignette is black and starts at 0.3 from the center, reaching full strength
                // at 0.75.
                return new GPUImageVignetteFilter(pointF, new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F);
            case 23:
                // Case 23 belongs to LOOKUP_TWENTY_FOUR, so lookup cases are not in name order;
                // LOOKUP_ONE starts at case 24. Every lookup case uses the same
                // drawing_filter resource.
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 24:
                // Every lookup case builds the same lookup filter class with the same resource, so
                // two lookup types give filters that act alike.
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 25:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 26:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 27:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 28:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 29:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 30:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 31:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 32:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 33:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 34:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 35:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 36:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 37:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 38:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 39:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 40:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 41:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 42:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 43:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 44:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 45:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 46:
                return createFilterFromClass(context, GPUImageLookupFilter.class);

            case 47:
                // Cases 47 to 67 are the EFFECT constants in FilterTypeSwitchMap. Each builds a
                // library effect filter with default settings, apart from the emboss intensity in
                // case 67.
                return new GPUImageSketchFilter();

            case 48:
                return new GPUImageToonFilter();

            case 49:
                return new GPUImageSmoothToonFilter();

            case 50:
                return new GPUImageCrosshatchFilter();

            case 51:
                return new GPUImageHalftoneFilter();

            case 52:
                return new GPUImageKuwaharaFilter();

            case 53:
                return new GPUImageSwirlFilter();

            case 54:
                return new GPUImageBulgeDistortionFilter();

            case 55:
                return new GPUImageGlassSphereFilter();

            case 56:
                return new GPUImageSphereRefractionFilter();

            case 57:
                return new GPUImageHazeFilter();

            case 58:
                return new GPUImageCGAColorspaceFilter();

            case 59:
                return new GPUImageFalseColorFilter();

            case 60:
                return new GPUImageLaplacianFilter();

            case 61:
                return new GPUImageSobelEdgeDetectionFilter();

            case 62:
                return new GPUImageThresholdEdgeDetectionFilter();

            case 63:
                return new GPUImageVibranceFilter();

            case 64:
                return new GPUImageZoomBlurFilter();

            case 65:
                return new GPUImageBilateralBlurFilter();

            case 66:
                return new GPUImageLuminanceFilter();

            case 67:
                GPUImageEmbossFilter embossFilter = new GPUImageEmbossFilter();
                // Intensity 3 is set on the emboss filter before it is returned.
                embossFilter.setIntensity(3F);
                return embossFilter;

            default:
                // Any case number outside 1..67 lands here, including the 0 left in caseIndex for
                // an unmapped constant.
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Creates the filter through the class's no-argument constructor and attaches the lookup
     * image. If anything in the try block throws, the stack trace is printed and null is returned,
     * so createFilter can return null for a lookup type.
     */
    private static GPUImageFilter createFilterFromClass(Context context, Class<? extends GPUImageLookupFilter> filterClass) {
        try {
            GPUImageLookupFilter lookupFilter = filterClass.newInstance();
            // The drawing_filter resource is decoded again on every call, so each lookup filter
            // holds its own bitmap.
            lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.drawing_filter));
            return lookupFilter;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
