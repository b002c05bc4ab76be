package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.SslModesViewModel;
import dev.renravex.cloudmare.view.SwitchOptionView;

/**
 * Base for the SSL modes binding. It keeps the four switches and the view model, and does not
 * store the info text views, spinner, title, scroll view, swipe refresh or toolbar passed in.
 */
public abstract class SslModesBindingBase extends ViewDataBinding {
    public final SwitchOptionView firstSwitch;

    public final SwitchOptionView secondSwitch;

    public final SwitchOptionView thirdSwitch;

    public final SwitchOptionView fourthSwitch;

    /**
     * Set by the subclass's setViewModel, and null until then.
     */
    public SslModesViewModel viewModel;

    public SslModesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SwitchOptionView firstSwitch, SwitchOptionView secondSwitch, SwitchOptionView thirdSwitch, SwitchOptionView fourthSwitch, TextView sslModeInfoFlexibleTextView, TextView sslModeInfoFullStrictTextView, TextView sslModeInfoFullTextView, TextView sslModeInfoOffTextView, ConstraintLayout sslModeItem, Spinner sslModeSpinner, TextView sslModeTitleTextView, ScrollView sslModesViewGroup, SwipeRefreshLayout swipeRefresh, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.fourthSwitch = fourthSwitch;
    }
}
