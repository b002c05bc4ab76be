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

/**
 * Binds four switches to SslModesViewModel. Each switch shows its matching checked flag and writes
 * back through its setter.
 */
public class SslModesBinding extends SslModesBindingBase {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Update bits: 0x1 view model, 0x2 firstChecked, 0x4 thirdChecked, 0x8 fourthChecked, 0x10
     * secondChecked, 0x20 initial pass. Every write shown here happens under this object's lock.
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
        // There are 15 indexed views. Indexes 0 to 4 are the root layout and switches taken below,
        // and 5 to 14 come from VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    private SslModesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes do not follow the names: firstSwitch is 1, secondSwitch 4, thirdSwitch 2,
        // fourthSwitch 3. The info views are passed as flexible, full strict, full and off, which
        // is not their index order.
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
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Every mask includes 0x20, so the first pass sets all four switches and attaches the
            // listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SslModesViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field ids 1, 2, 8 and 9 drive the first, second, third and fourth switch, and id 0 marks the
     * whole view model. Other ids return false.
     */
    private boolean onChangeViewModel(SslModesViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 2) {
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
        // Snapshot and clear under the lock, so a change made during this pass is kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SslModesViewModel viewModel = this.viewModel;
        boolean firstChecked = false;
        boolean fourthChecked = false;
        boolean secondChecked = false;
        boolean thirdChecked = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x23 is view model 0x1, field bit 0x2 and initial 0x20. A null view model leaves all
            // four switches unchecked.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    firstChecked = viewModel.firstChecked;
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    fourthChecked = viewModel.fourthChecked;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    secondChecked = viewModel.secondChecked;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    thirdChecked = viewModel.thirdChecked;
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.firstSwitch, firstChecked);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            SwitchBindingAdapters.setSwitchListener(this.firstSwitch, this.firstSwitchListener);
            SwitchBindingAdapters.setSwitchListener(this.secondSwitch, this.secondSwitchListener);
            SwitchBindingAdapters.setSwitchListener(this.thirdSwitch, this.thirdSwitchListener);
            SwitchBindingAdapters.setSwitchListener(this.fourthSwitch, this.fourthSwitchListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.secondSwitch, secondChecked);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.thirdSwitch, thirdChecked);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.fourthSwitch, fourthChecked);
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
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setViewModel((SslModesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SslModesViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new view model refreshes all four switches.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public InverseBindingListener firstSwitchListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = firstSwitch.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            // Toggles made while no view model is set are dropped.
            if (viewModel != null) {
                viewModel.setFirstChecked(newBooleanStateValue);
            }
        }
    };

    public InverseBindingListener secondSwitchListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = secondSwitch.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setSecondChecked(newBooleanStateValue);
            }
        }
    };

    public InverseBindingListener thirdSwitchListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = thirdSwitch.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setThirdChecked(newBooleanStateValue);
            }
        }
    };

    public InverseBindingListener fourthSwitchListener
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newBooleanStateValue = fourthSwitch.getSwitchIsChecked();
            SslModesViewModel viewModel = SslModesBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setFourthChecked(newBooleanStateValue);
            }
        }
    };
}
