/*
 * Declares the abstract binding shape for a screen of option rows. It holds two switch rows and a
 * view model reference, and leaves setting that view model to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.ButtonOptionsViewModel;
import dev.renravex.cloudmare.view.ButtonOptionView;
import dev.renravex.cloudmare.view.SwitchOptionView;

public abstract class ButtonOptionsBindingBase extends ViewDataBinding {
    public final SwitchOptionView developmentModeItem;

    public final SwitchOptionView underAttackModeItem;

    public ButtonOptionsViewModel viewModel;

    /**
     * Every view of the screen is passed in, but only the development mode and under attack mode
     * switches are stored. The binding component, root and local field count go to
     * ViewDataBinding.
     */
    public ButtonOptionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ButtonOptionView analyticsItem, ButtonOptionView cachingItem, SwitchOptionView developmentModeItem, ButtonOptionView dnsItem, ButtonOptionView networkItem, ButtonOptionView pageRulesItem, ButtonOptionView sslItem, SwipeRefreshLayout swipeRefresh, View toolbar, SwitchOptionView underAttackModeItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.developmentModeItem = developmentModeItem;
        this.underAttackModeItem = underAttackModeItem;
    }

    public abstract void setViewModel(ButtonOptionsViewModel viewModel);
}
