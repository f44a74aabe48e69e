/*
 * Static pass-through returning TextConverter.convert's result for the given text.
 */
package unnamed;

public class TextHelper {
    public static String convertText(String text) {
        return TextConverter.convert(text);
    }
}
