/*
 * Ties two SwitchOptionViews to a ButtonOptionsViewModel with dirty bits. setViewModel and
 * onFieldChange set the bits under the object's lock, and requestRebind schedules executeBindings.
 * executeBindings takes the bits, clears them and rewrites only the switches they cover. Only the
 * initial pass (0x8) attaches the inverse listeners, so user toggles flow back through
 * setDevModeOn and setUnderAttackMode. Those setters notify DEV_MODE_ON or UNDER_ATTACK_MODE,
 * which come back here as 0x2 or 0x4 and refresh just that switch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.SwitchBindingAdapters;
import app.viewmodel.ButtonOptionsViewModel;
import dev.renravex.cloudmare.R;
import dev.renravex.cloudmare.view.ButtonOptionView;
import dev.renravex.cloudmare.view.SwitchOptionView;

/**
 * Binds the dashboard's two switches to ButtonOptionsViewModel's devModeOn and underAttackMode
 * in both directions.
 */
public class ButtonOptionsBinding extends ButtonOptionsBindingBase {

    /**
     * Maps the ids of views without binding expressions to their slots (3 to 10) in the array that
     * mapBindings fills; slots 0 to 2 hold the root and the two switches.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Update bits: 0x1 view model, 0x2 devModeOn, 0x4 underAttackMode, 0x8 initial pass.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.toolbar, 3);
        VIEW_INDEXES.put(R.id.swipe_refresh, 4);
        VIEW_INDEXES.put(R.id.analytics_item, 5);
        VIEW_INDEXES.put(R.id.caching_item, 6);
        VIEW_INDEXES.put(R.id.dns_item, 7);
        VIEW_INDEXES.put(R.id.network_item, 8);
        VIEW_INDEXES.put(R.id.page_rules_item, 9);
        VIEW_INDEXES.put(R.id.ssl_item, 10);
    }

    public ButtonOptionsBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indexed 0 to 10, cover every view the private constructor takes from the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_INDEXES));
    }

    private ButtonOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives one observable slot, index 0, which setViewModel
        // registers and onFieldChange checks.
        super(bindingComponent, root, 1,
                (ButtonOptionView) bindings[5],
                (ButtonOptionView) bindings[6],
                (SwitchOptionView) bindings[2],
                (ButtonOptionView) bindings[7],
                (ButtonOptionView) bindings[8],
                (ButtonOptionView) bindings[9],
                (ButtonOptionView) bindings[10],
                (SwipeRefreshLayout) bindings[4],
                (View) bindings[3],
                (SwitchOptionView) bindings[1]);
        // Clears the tags the layout used to mark these views for mapBindings.
        this.developmentModeItem.setTag(null);
        this.underAttackModeItem.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets data binding find the binding again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Starts the initial pass, so the first executeBindings writes both switches and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x8 lies in both switch masks (0xb
            // and 0xd), so every switch is rewritten anyway.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 is the view model's variable id, the same id setViewModel notifies; any other id
        // returns false because nothing here binds it.
        if (variableId == 13) {
            setViewModel((ButtonOptionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered observable.
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 stands for a change of the whole object and marks both switches through 0x1.
        // For example, setDevModeOn notifies 4, which maps to 0x2. Unknown ids give 0 and return
        // false, so no rebind follows.
        long flag = fieldId == 0 ? 0x1L : fieldId == ButtonOptionsViewModel.DEV_MODE_ON ? 0x2L
                : fieldId == ButtonOptionsViewModel.UNDER_ATTACK_MODE ? 0x4L : 0L;
        synchronized (this) {
            dirtyFlags |= flag;
        }
        return flag != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ButtonOptionsViewModel viewModel = this.viewModel;
        // 0xb is 0x8, 0x2 and 0x1 together. A devModeOn change (0x2) rewrites only this switch,
        // while 0x4 alone skips it.
        if ((dirtyFlags & 0xbL) != 0) {
            // With no view model, both switches show off.
            SwitchBindingAdapters.setSwitchChecked(this.developmentModeItem, viewModel != null && viewModel.devModeOn);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            SwitchBindingAdapters.setSwitchChecked(this.underAttackModeItem, viewModel != null && viewModel.underAttackMode);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            SwitchBindingAdapters.setSwitchListener(this.developmentModeItem, this.developmentModeItemListener);
            SwitchBindingAdapters.setSwitchListener(this.underAttackModeItem, this.underAttackModeItemListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(ButtonOptionsViewModel viewModel) {
        // Moves the property listener to the new view model in slot 0, so its notifications reach
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Reads the switch back into the view model. The setter's check returns early when the value
     * is unchanged.
     */
    public InverseBindingListener developmentModeItemListener = () -> {
        if (viewModel != null) {
            viewModel.setDevModeOn(developmentModeItem.getSwitchIsChecked());
        }
    };

    public InverseBindingListener underAttackModeItemListener = () -> {
        if (viewModel != null) {
            viewModel.setUnderAttackMode(underAttackModeItem.getSwitchIsChecked());
        }
    };
}
