/*
 * Keeps three option switches in step with a PseudoIpv4ViewModel. View model notifications reach
 * onFieldChange and become dirty bits, set under the object lock. A scheduled executeBindings then
 * takes and clears those bits, reads only the flagged booleans and pushes them into the switches
 * through SwitchBindingAdapters. User toggles flow back through three inverse listeners, attached
 * on the initial pass, which call the matching view model setter. With no view model the listeners
 * do nothing and the flagged switches are set unchecked.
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
import app.viewmodel.PseudoIpv4ViewModel;
import dev.renravex.cloudmare.R;
import dev.renravex.cloudmare.view.SwitchOptionView;

/**
 * Binds the three switches to PseudoIpv4ViewModel's ipGeolocation, ipv6 and websockets in both
 * directions.
 */
public class PseudoIpv4Binding extends PseudoIpv4BindingBase {

    /**
     * Holds the slots for the views without bindings, 4 to 10; slot 0 is the root layout and slots
     * 1 to 3 are the switches.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Update bits: 0x1 view model, 0x2 ipv6, 0x4 websockets, 0x8 ipGeolocation, 0x10 initial pass.
     * Every write shown here happens under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.toolbar, 4);
        VIEW_INDEXES.put(R.id.swipe_refresh, 5);
        VIEW_INDEXES.put(R.id.network_view_group, 6);
        VIEW_INDEXES.put(R.id.pseudo_ipv4_item, 7);
        VIEW_INDEXES.put(R.id.pseudo_ipv4_item_title_text_view, 8);
        VIEW_INDEXES.put(R.id.pseudo_ipv4_spinner, 9);
        VIEW_INDEXES.put(R.id.pseudo_ipv4_info_text_view, 10);
    }

    public PseudoIpv4Binding(DataBindingComponent bindingComponent, View root) {
        // 11 slots: four bound views plus the seven ids listed in VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_INDEXES));
    }

    private PseudoIpv4Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the views in name order, not index order: the switches are 3, 1 and 2.
        super(bindingComponent, root, 1,
                (SwitchOptionView) bindings[3],
                (SwitchOptionView) bindings[1],
                (ScrollView) bindings[6],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[8],
                (Spinner) bindings[9],
                (SwipeRefreshLayout) bindings[5],
                (View) bindings[4],
                (SwitchOptionView) bindings[2]);

        // These tags served only for mapBindings to find the views, so they are cleared once the
        // views are held.
        this.ipGeolocationItem.setTag(null);
        this.ipv6CompatibilityItem.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.webSocketsItem.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Narrows the -1 start value to the initial-pass bit. Every mask contains that bit, so the
        // first pass sets all three switches and attaches their listeners.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model, at local id 0, is the only observed field.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PseudoIpv4ViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only id 0 (the whole view model) and the three switches' field ids mark work. Any other id
     * returns false and leaves the switches alone.
     */
    private boolean onChangeViewModel(PseudoIpv4ViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == PseudoIpv4ViewModel.IPV6) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == PseudoIpv4ViewModel.WEBSOCKETS) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == PseudoIpv4ViewModel.IP_GEOLOCATION) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change flagged during the view updates is
            // kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PseudoIpv4ViewModel viewModel = this.viewModel;
        boolean ipv6 = false;
        boolean ipGeolocation = false;
        boolean websockets = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x13 is view model 0x1, ipv6 0x2 and initial 0x10. A null view model
            // leaves every switch unchecked.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    ipv6 = viewModel.ipv6;
                }
            }
            // 0x19 covers the view model, ipGeolocation 0x8 and the initial pass; 0x15 below does
            // the same with websockets 0x4.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    ipGeolocation = viewModel.ipGeolocation;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    websockets = viewModel.websockets;
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // On the initial pass this switch is set before the listeners are attached, while ipv6
            // and websockets are set after.
            SwitchBindingAdapters.setSwitchChecked(this.ipGeolocationItem, ipGeolocation);
        }
        // Listeners are attached only on the initial pass or after invalidateAll, not on each
        // field change.
        if ((dirtyFlags & 0x10L) != 0) {
            SwitchBindingAdapters.setSwitchListener(this.ipGeolocationItem, this.ipGeolocationItemListener);
            SwitchBindingAdapters.setSwitchListener(this.ipv6CompatibilityItem, this.ipv6CompatibilityItemListener);
            SwitchBindingAdapters.setSwitchListener(this.webSocketsItem, this.webSocketsItemListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.ipv6CompatibilityItem, ipv6);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.webSocketsItem, websockets);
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
            // Only the initial-pass bit is set, which still refreshes all three switches because
            // every mask includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is this layout's view model variable id; other ids return false.
        if (13 == variableId) {
            setViewModel((PseudoIpv4ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(PseudoIpv4ViewModel viewModel) {
        // Registers the view model as observed local field 0, so its notifications reach
        // onFieldChange. It then sets 0x1, announces variable 13 and schedules the rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Reads the switch's checked state and hands it to setIpGeolocation. The binding sets no dirty
     * bit here, so the switch is refreshed only if the view model notifies IP_GEOLOCATION.
     */
    public InverseBindingListener ipGeolocationItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = ipGeolocationItem.getSwitchIsChecked();
            PseudoIpv4ViewModel viewModel = PseudoIpv4Binding.this.viewModel;
            if (viewModel != null) {
                viewModel.setIpGeolocation(newBooleanStateValue);
            }
        }
    };

    /**
     * Same path for IPv6 compatibility, through setIpv6.
     */
    public InverseBindingListener ipv6CompatibilityItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = ipv6CompatibilityItem.getSwitchIsChecked();
            PseudoIpv4ViewModel viewModel = PseudoIpv4Binding.this.viewModel;
            if (viewModel != null) {
                viewModel.setIpv6(newBooleanStateValue);
            }
        }
    };

    /**
     * Same path for WebSockets, through setWebsockets.
     */
    public InverseBindingListener webSocketsItemListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = webSocketsItem.getSwitchIsChecked();
            PseudoIpv4ViewModel viewModel = PseudoIpv4Binding.this.viewModel;
            if (viewModel != null) {
                viewModel.setWebsockets(newBooleanStateValue);
            }
        }
    };
}
