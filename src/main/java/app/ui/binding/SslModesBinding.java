/*
 * Keeps four SSL option switches in step with an SslModesViewModel. Notifications from the view
 * model arrive in onFieldChange as field ids and set dirty bits under the object lock. A scheduled
 * executeBindings then takes and clears the bits, reads the flagged booleans and sets each switch
 * through SwitchBindingAdapters. Toggles flow back through four inverse listeners, attached on the
 * initial pass, which call the view model's setters. The spinner and info texts passed to the base
 * are not touched by this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SwitchBindingAdapters;
import app.viewmodel.SslModesViewModel;
import dev.renravex.cloudmare.R;
import dev.renravex.cloudmare.view.SwitchOptionView;

public class SslModesBinding extends SslModesBindingBase {
    /**
     * Slots 5 to 14 are for views without bindings; slot 0 is the root layout and slots 1 to 4 are
     * the switches.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Update bits: 0x1 view model, 0x2 alwaysUseHttps, 0x4 opportunisticEncryption, 0x8
     * opportunisticOnion, 0x10 automaticHttpsRewrites, 0x20 initial pass. Every write shown here happens under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.toolbar, 5);
        VIEW_INDEXES.put(R.id.swipe_refresh, 6);
        VIEW_INDEXES.put(R.id.ssl_modes_view_group, 7);
        VIEW_INDEXES.put(R.id.ssl_mode_item, 8);
        VIEW_INDEXES.put(R.id.ssl_mode_title_text_view, 9);
        VIEW_INDEXES.put(R.id.ssl_mode_spinner, 10);
        VIEW_INDEXES.put(R.id.ssl_mode_info_off_text_view, 11);
        VIEW_INDEXES.put(R.id.ssl_mode_info_flexible_text_view, 12);
        VIEW_INDEXES.put(R.id.ssl_mode_info_full_text_view, 13);
        VIEW_INDEXES.put(R.id.ssl_mode_info_full_strict_text_view, 14);
    }

    public SslModesBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: five bound views plus the ten ids listed in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    private SslModesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in name order, not index order: the switches are 1, 4, 2 and 3.
        // The info views are passed as flexible, full strict, full and off, which is not their
        // index order either.
        super(bindingComponent, root, 1,
                (SwitchOptionView) bindings[1],
                (SwitchOptionView) bindings[4],
                (SwitchOptionView) bindings[2],
                (SwitchOptionView) bindings[3],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[11],
                (ConstraintLayout) bindings[8],
                (Spinner) bindings[10],
                (TextView) bindings[9],
                (ScrollView) bindings[7],
                (SwipeRefreshLayout) bindings[6],
                (View) bindings[5]
        );
        // The layout's tags were needed only for mapBindings to find these views, so they are
        // cleared.
        this.alwaysUseHttpsItem.setTag(null);
        this.automaticHttpsRewritesItem.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.opportunisticEncryptionItem.setTag(null);
        this.opportunisticOnionItem.setTag(null);
        // Stores the binding on its root view under the dataBinding id.
        root.setTag(R.id.dataBinding, this);

        // Narrows the -1 start value to the initial-pass bit 0x20. Every mask includes that bit,
        // so the first pass sets all four switches and attaches their listeners.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; returning true makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SslModesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each setting's field id drives its switch, and id 0 marks the whole view model. Other ids
     * return false.
     */
    private boolean onChangeViewModel(SslModesViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == SslModesViewModel.ALWAYS_USE_HTTPS) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == SslModesViewModel.OPPORTUNISTIC_ENCRYPTION) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == SslModesViewModel.OPPORTUNISTIC_ONION) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == SslModesViewModel.AUTOMATIC_HTTPS_REWRITES) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged while switches are being set
            // is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null view model every flagged switch is set unchecked.
        SslModesViewModel viewModel = this.viewModel;
        boolean alwaysUseHttps = false;
        boolean opportunisticOnion = false;
        boolean automaticHttpsRewrites = false;
        boolean opportunisticEncryption = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Each mask is 0x21 plus one setting bit: 0x23 alwaysUseHttps, 0x25
            // opportunisticEncryption, 0x29 opportunisticOnion, 0x31 automaticHttpsRewrites. A
            // notification of OPPORTUNISTIC_ONION, for example, sets 0x8, so only the 0x29
            // branches run.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    alwaysUseHttps = viewModel.alwaysUseHttps;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    opportunisticOnion = viewModel.opportunisticOnion;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    automaticHttpsRewrites = viewModel.automaticHttpsRewrites;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    opportunisticEncryption = viewModel.opportunisticEncryption;
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // On the initial pass this switch is set before the listeners are attached, and the
            // other three after.
            SwitchBindingAdapters.setSwitchChecked(this.alwaysUseHttpsItem, alwaysUseHttps);
        }
        // Listeners are attached only on the initial pass or after invalidateAll, not on each
        // field change.
        if ((dirtyFlags & 0x20L) != 0) {
            SwitchBindingAdapters.setSwitchListener(this.alwaysUseHttpsItem, this.alwaysUseHttpsItemListener);
            SwitchBindingAdapters.setSwitchListener(this.automaticHttpsRewritesItem, this.automaticHttpsRewritesItemListener);
            SwitchBindingAdapters.setSwitchListener(this.opportunisticEncryptionItem, this.opportunisticEncryptionItemListener);
            SwitchBindingAdapters.setSwitchListener(this.opportunisticOnionItem, this.opportunisticOnionItemListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.automaticHttpsRewritesItem, automaticHttpsRewrites);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.opportunisticEncryptionItem, opportunisticEncryption);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.opportunisticOnionItem, opportunisticOnion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the initial-pass bit is needed, since every mask includes it; all four switches
            // are refreshed and the listeners reattached.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is this layout's view model variable id; any other id returns false.
        if (13 == variableId) {
            setViewModel((SslModesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SslModesViewModel viewModel) {
        // Registers the view model as observed local field 0 so its notifications reach
        // onFieldChange. It then sets 0x1, announces variable 13 and schedules the rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Hands the new checked state to setAlwaysUseHttps. No dirty bit is set here, so the switch
     * refreshes only when the view model notifies ALWAYS_USE_HTTPS.
     */
    public InverseBindingListener alwaysUseHttpsItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = alwaysUseHttpsItem.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setAlwaysUseHttps(newBooleanStateValue);
            }
        }
    };

    /**
     * Same path for automatic HTTPS rewrites, through setAutomaticHttpsRewrites.
     */
    public InverseBindingListener automaticHttpsRewritesItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = automaticHttpsRewritesItem.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setAutomaticHttpsRewrites(newBooleanStateValue);
            }
        }
    };

    /**
     * Same path for opportunistic encryption, through setOpportunisticEncryption.
     */
    public InverseBindingListener opportunisticEncryptionItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = opportunisticEncryptionItem.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setOpportunisticEncryption(newBooleanStateValue);
            }
        }
    };

    /**
     * Same path for opportunistic onion, through setOpportunisticOnion.
     */
    public InverseBindingListener opportunisticOnionItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = opportunisticOnionItem.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setOpportunisticOnion(newBooleanStateValue);
            }
        }
    };
}
