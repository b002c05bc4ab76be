/*
 * Builds a settings row from a layout that holds a switch and an info text, filling both from XML
 * attributes when the view is inflated. The getter, the setter and the listener method all act on
 * the inner switch, so callers treat the whole row as one checkable control.
 */
package dev.renravex.cloudmare.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.renravex.cloudmare.R;

import app.activity.ViewIds;

/**
 * Row with a title switch and an info text, set from the same title and info attributes as
 * ButtonOptionView.
 */
public final class SwitchOptionView extends ConstraintLayout {
    private final Switch titleSwitch;

    public SwitchOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewGroup.inflate(context, R.layout.switch_option_view, this);
        titleSwitch = findViewById(ViewIds.title_switch);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ButtonOptionView);
        titleSwitch.setText(ta.getString(R.styleable.ButtonOptionView_title));
        ((TextView) findViewById(ViewIds.info_text_view)).setText(ta.getString(R.styleable.ButtonOptionView_info));
        // The typed array must be recycled only after both strings are read, because it cannot be
        // used once it is returned.
        ta.recycle();
    }

    public boolean getSwitchIsChecked() {
        return titleSwitch.isChecked();
    }

    /**
     * Changing the state here calls the listener set below, so a screen that sets the state in
     * code also runs its change handling.
     */
    public void setSwitchIsChecked(boolean checked) {
        titleSwitch.setChecked(checked);
    }

    public void setOnSwitchChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        titleSwitch.setOnCheckedChangeListener(listener);
    }
}
