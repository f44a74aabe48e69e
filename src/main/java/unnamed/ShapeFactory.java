/*
 * Builds a GradientDrawable with the same radius on all four corners. It is either filled with the
 * color, or transparent with an outline of that color.
 */
package unnamed;

/**
 * Creates rounded-rectangle GradientDrawables, either filled or outlined.
 */
public class ShapeFactory {

    public static android.graphics.drawable.GradientDrawable createRoundedDrawable(
            int radiusDp, int color, boolean filled, int strokeWidthDp) {
        float r = radiusDp;
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        // Each corner takes an x and a y radius, so eight equal values give uniform circular
        // corners. For example, radiusDp 8 puts 8 on every corner.
        shape.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
        shape.setColor(filled ? color : android.graphics.Color.TRANSPARENT);
        // A filled shape gets a zero-width stroke, so only the fill or only the outline shows.
        shape.setStroke(filled ? 0 : strokeWidthDp, color);
        return shape;
    }
}
