/*
 * Holds shared Compose color constants as long values, each computed once through ColorKt.Color
 * when the class is initialized; the class exposes them only as static fields.
 */
package online.calsarex.client.android.uikit;

import androidx.compose.ui.graphics.ColorKt;

public abstract class VpnnPalette {
    public static final long Black;
    public static final long LightGray;
    public static final long GrayText;

    static {
        ColorKt.Color(4294967295L);
        Black = ColorKt.Color(4279571733L);
        ColorKt.Color(4280361249L);
        LightGray = ColorKt.Color(4287664272L);
        ColorKt.Color(4294901760L);
        GrayText = ColorKt.Color(4287269514L);
        ColorKt.Color(4294957568L);
        ColorKt.Color(4280235749L);
    }
}
