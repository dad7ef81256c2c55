/*
 * Provides a shared float maximum width of 800 for UI code to read.
 */
package online.calsarex.client.android.uikit;

public abstract class UIConstants {
    public static final float MAX_WIDTH = 800;
}
