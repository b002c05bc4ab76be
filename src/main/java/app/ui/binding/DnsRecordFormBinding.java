/*
 * Keeps a DNS record form in step with a DnsRecordViewModel. View model notifications arrive in
 * onFieldChange as field ids and become dirty bits, set under the object lock. A scheduled
 * executeBindings then takes and clears those bits and refreshes only the inputs whose masks
 * match. Edits go the other way through four inverse listeners, which write into the record and
 * notify the matching field id. That id loops back and marks the same bit, so the next pass
 * redraws the input from the record.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.activity.model.api.dns.DnsRecord;
import app.viewmodel.DnsRecordViewModel;
import dev.renravex.cloudmare.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Binds the DNS record form to a DnsRecordViewModel, with name, content, priority and proxied state
 * flowing both ways between the view model and the inputs.
 */
public class DnsRecordFormBinding extends DnsRecordFormBindingBase {
    /**
     * Holds the slot numbers for the views that carry no bindings, 6 to 14; slots 0 to 5 are
     * filled with the bound views.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Pending update bits: 0x1 view model, 0x2 content, 0x4 name, 0x8 proxied, 0x10 priority, 0x20
     * initial pass. Every write shown here happens under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final ScrollView scrollView;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_INDEXES.put(R.id.toolbar, 6);
        VIEW_INDEXES.put(R.id.dns_record_form_group, 7);
        VIEW_INDEXES.put(R.id.type_label, 8);
        VIEW_INDEXES.put(R.id.type_spinner, 9);
        VIEW_INDEXES.put(R.id.ttl_spinner, 10);
        VIEW_INDEXES.put(R.id.name_label, 11);
        VIEW_INDEXES.put(R.id.content_label, 12);
        VIEW_INDEXES.put(R.id.ttl_label, 13);
        VIEW_INDEXES.put(R.id.priority_label, 14);
    }

    public DnsRecordFormBinding(DataBindingComponent bindingComponent, View root) {
        // The 15 is the slot count: six bound views at 0 to 5 plus the nine ids in VIEW_INDEXES at
        // 6 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    private DnsRecordFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, registered as local
        // field 0, is watched.
        super(bindingComponent, root, 1,
                (EditText) bindings[3],
                (TextView) bindings[12],
                (ConstraintLayout) bindings[7],
                (EditText) bindings[2],
                (TextView) bindings[11],
                (EditText) bindings[5],
                (TextView) bindings[14],
                (Switch) bindings[4],
                (android.view.View) bindings[6],
                (TextView) bindings[13],
                (Spinner) bindings[10],
                (TextView) bindings[8],
                (Spinner) bindings[9]
        );

        // The bound views' tags served only for mapBindings to find them, so they are cleared once
        // the views are held in fields.
        this.nameInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.contentInput.setTag(null);
        this.priorityInput.setTag(null);
        this.proxiedSwitch.setTag(null);
        // Storing the binding on the root under the dataBinding id lets it be looked up from that
        // view later.
        root.setTag(R.id.dataBinding, this);

        // Narrows the -1 start value to the initial-pass bit. Every mask includes that bit, so the
        // first executeBindings refreshes every input and attaches the watchers.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered view model, is observed; returning true makes the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((DnsRecordViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field ids must match the ones the watchers notify: 3 name, 7 content, 10 priority,
     * 11 proxied. Id 0 marks the whole view model, and unknown ids return false.
     */
    private boolean onChangeViewModel(DnsRecordViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 10) {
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
        // Taking and clearing the bits inside one lock means a change flagged while the views are
        // being updated is kept for the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // With a null view model every value stays null or false, so the inputs are cleared and
        // the switch reads DNS only.
        DnsRecordViewModel viewModel = this.viewModel;
        String content = null;
        String proxiedText = null;
        String relativeName = null;
        boolean proxied = false;
        String priorityText = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31: view model 0x1, priority 0x10, initial 0x20. The other masks combine 0x21 with
            // one field bit in the same way.
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                Integer priority = viewModel.record.priority;
                // A null priority shows as an empty input, and 10 shows as "10".
                priorityText = priority == null ? "" : String.valueOf(priority);
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                // Shown relative to the zone, "@" for the zone itself
                relativeName = Intrinsics.areEqual(viewModel.record.name, viewModel.zone.name)
                                  ? "@"
                                  : StringsKt.substringBefore(viewModel.record.name, "." + viewModel.zone.name, viewModel.record.name);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    proxied = viewModel.record.proxied;
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    dirtyFlags |= proxied ? 0x80L : 0x40L;
                }
                // The switch label follows the record: true reads Proxied, false reads DNS only.
                proxiedText = proxied ? "Proxied" : "DNS only";
            }
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                content = viewModel.record.content;
            }
        }
        // Mask 0x25 refreshes the name on a new view model, a name change or the initial pass.
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, relativeName);
        }
        // Watchers and the switch listener are attached only when the initial-pass bit is set:
        // once after construction and again after invalidateAll, not on field changes.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null,
                    null, this.nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.contentInput, null, null,
                    null, this.contentWatcher);
            TextViewBindingAdapter.setTextWatcher(this.priorityInput, null, null,
                    null, this.priorityWatcher);

            InverseBindingListener proxiedListener = this.proxiedListener;
            // The field starts non-null, so the listener is detached only if it has been set to
            // null.
            if (proxiedListener == null) {
                this.proxiedSwitch.setOnCheckedChangeListener(null);
            } else {
                CompoundButtonBindingAdapter.setListeners(this.proxiedSwitch, null, proxiedListener);
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.contentInput, content);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.priorityInput, priorityText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Comparing first skips setChecked when the switch already shows the record's value,
            // as happens right after a toggle has been written back.
            if (this.proxiedSwitch.isChecked() != proxied) {
                this.proxiedSwitch.setChecked(proxied);
            }
            TextViewBindingAdapter.setText(this.proxiedSwitch, proxiedText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending work.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // Setting only the initial-pass bit is enough to refresh every input, since all masks
        // contain 0x20; it also reattaches the watchers.
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 13 is the id this layout uses for its view model variable; any other id is refused by
        // returning false.
        if (13 == variableId) {
            setViewModel((DnsRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DnsRecordViewModel viewModel) {
        // Registers the view model as local field 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Announces the change on the binding itself under variable id 13, then schedules the
        // rebind that the 0x1 bit asks for.
        notifyPropertyChanged(13);
        requestRebind();
    }

    public InverseBindingListener nameWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(nameInput);
            DnsRecordViewModel viewModel = DnsRecordFormBinding.this.viewModel;
            if (viewModel != null) {
                // Relative input gets the zone name appended; "@" means the zone itself
                if (CollectionsKt.listOf(new String[]{viewModel.zone.name, "@"}).contains(newValue)) {
                    viewModel.record.name = viewModel.zone.name;
                } else {
                    viewModel.record.name = newValue + "." + viewModel.zone.name;
                }
                viewModel.notifyPropertyChanged(3);
            }
        }
    };

    /**
     * Copies the content text into the record unchanged and notifies id 7, which sets the content
     * bit 0x2.
     */
    public InverseBindingListener contentWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(contentInput);
            DnsRecordViewModel viewModel = DnsRecordFormBinding.this.viewModel;
            if (viewModel != null) {
                DnsRecord record = viewModel.record;
                record.content = newValue;
                viewModel.notifyPropertyChanged(7);
            }
        }
    };

    /**
     * Parses with toIntOrNull: 10 gives 10, while empty or non-numeric text stores null. The next
     * pass shows that null as an empty input.
     */
    public InverseBindingListener priorityWatcher
            = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newValue = TextViewBindingAdapter.getTextString(priorityInput);
            DnsRecordViewModel viewModel = DnsRecordFormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.record.priority = StringsKt.toIntOrNull(newValue);
                viewModel.notifyPropertyChanged(10);
            }
        }
    };

    /**
     * Writes the switch state into the record and calls the host's onProxiedChanged before
     * notifying id 11. That id sets 0x8, so the label changes between Proxied and DNS only.
     */
    public InverseBindingListener proxiedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = proxiedSwitch.isChecked();
            DnsRecordViewModel viewModel = DnsRecordFormBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.record.proxied = newValue;
                viewModel.host.onProxiedChanged();
                viewModel.notifyPropertyChanged(11);
            }
        }
    };
}
