package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DnsRecordViewModel;

/**
 * Base for the DNS record form binding. Only the bound inputs are stored; the labels, spinners,
 * form group and toolbar passed to the constructor are not kept here.
 */
public abstract class DnsRecordFormBindingBase extends ViewDataBinding {
    public final EditText nameInput;

    public final EditText contentInput;

    public final EditText priorityInput;

    public final Switch proxiedSwitch;

    public DnsRecordViewModel viewModel;

    public DnsRecordFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText contentEditText, TextView contentLabel, ConstraintLayout dnsRecordFormGroup, EditText nameEditText, TextView nameLabel, EditText priorityEditText, TextView priorityLabel, Switch proxiedSwitch, View toolbar, TextView ttlLabel, Spinner ttlSpinner, TextView typeLabel, Spinner typeSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameEditText;
        this.contentInput = contentEditText;
        this.priorityInput = priorityEditText;
        this.proxiedSwitch = proxiedSwitch;
    }

    /**
     * This base never assigns viewModel, so storing it is left to the implementation.
     */
    public abstract void setViewModel(DnsRecordViewModel viewModel);
}
