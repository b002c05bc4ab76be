/*
 * Declares the view references for the pseudo IPv4 screen binding, plus the view model slot that a
 * subclass fills in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel.PseudoIpv4ViewModel;
import dev.renravex.cloudmare.view.SwitchOptionView;

public abstract class PseudoIpv4BindingBase extends ViewDataBinding {
    public final SwitchOptionView ipGeolocationItem;

    public final SwitchOptionView ipv6CompatibilityItem;

    public final SwitchOptionView webSocketsItem;

    /**
     * Set by the subclass's setViewModel, then read by its executeBindings and its switch
     * listeners.
     */
    public PseudoIpv4ViewModel viewModel;

    /**
     * Takes every view of the layout but stores only the three switch rows. The scroll view,
     * spinner, texts, swipe refresh and toolbar are not kept here.
     */
    public PseudoIpv4BindingBase(Object _bindingComponent, View _root, int _localFieldCount, SwitchOptionView ipGeolocationItem, SwitchOptionView ipv6CompatibilityItem, ScrollView networkViewGroup, TextView pseudoIpv4ItemInfoTextView, ConstraintLayout pseudoIpv4Item, TextView pseudoIpv4ItemTitleTextView, Spinner pseudoIpv4Spinner, SwipeRefreshLayout swipeRefresh, View toolbar, SwitchOptionView webSocketsItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipGeolocationItem = ipGeolocationItem;
        this.ipv6CompatibilityItem = ipv6CompatibilityItem;
        this.webSocketsItem = webSocketsItem;
    }
}
