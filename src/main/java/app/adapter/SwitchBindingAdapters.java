/*
 * Static helpers for the switch bindings: one writes a checked state into the switch only when it
 * differs, and the other forwards each switch change to an inverse binding listener.
 */
package app.adapter;

import androidx.databinding.InverseBindingListener;

import dev.renravex.cloudmare.view.SwitchOptionView;

/**
 * Two-way binding of a SwitchOptionView's checked state.
 */
public final class SwitchBindingAdapters {
    public static void setSwitchChecked(SwitchOptionView view, boolean checked) {
        if (view.getSwitchIsChecked() != checked) {
            view.setSwitchIsChecked(checked);
        }
    }

    public static void setSwitchListener(SwitchOptionView view, InverseBindingListener listener) {
        view.setOnSwitchChangedListener((button, checked) -> listener.onChange());
    }
}
