/*
 * Declares the fields for the SSL modes screen binding: four switch rows and a view model slot
 * that a subclass sets and reads.
 */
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

public abstract class SslModesBindingBase extends ViewDataBinding {
    public final SwitchOptionView alwaysUseHttpsItem;

    public final SwitchOptionView automaticHttpsRewritesItem;

    public final SwitchOptionView opportunisticEncryptionItem;

    public final SwitchOptionView opportunisticOnionItem;

    /**
     * Set by SslModesBinding.setViewModel, then read by its bindings pass and its switch
     * listeners.
     */
    public SslModesViewModel viewModel;

    /**
     * Takes every view of the layout, in name order, but keeps only the four switch rows. The info
     * texts, spinner, title, scroll view, swipe refresh and toolbar go no further than this
     * constructor.
     */
    public SslModesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, SwitchOptionView alwaysUseHttpsItem, SwitchOptionView automaticHttpsRewritesItem, SwitchOptionView opportunisticEncryptionItem, SwitchOptionView opportunisticOnionItem, TextView sslModeInfoFlexibleTextView, TextView sslModeInfoFullStrictTextView, TextView sslModeInfoFullTextView, TextView sslModeInfoOffTextView, ConstraintLayout sslModeItem, Spinner sslModeSpinner, TextView sslModeTitleTextView, ScrollView sslModesViewGroup, SwipeRefreshLayout swipeRefresh, View toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alwaysUseHttpsItem = alwaysUseHttpsItem;
        this.automaticHttpsRewritesItem = automaticHttpsRewritesItem;
        this.opportunisticEncryptionItem = opportunisticEncryptionItem;
        this.opportunisticOnionItem = opportunisticOnionItem;
    }
}
