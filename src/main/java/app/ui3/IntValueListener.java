/*
 * Callback that receives one int value chosen by the user.
 */
package app.ui3;

public interface IntValueListener {
    void onValueSelected(int selectedValue);
}
