/*
 * Single-method callback interface whose onAdDismiss takes no arguments and returns nothing.
 */
package app.adcallback;

public interface AdDismissListener {
    void onAdDismiss();
}
