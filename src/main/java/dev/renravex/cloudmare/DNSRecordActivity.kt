package dev.renravex.cloudmare

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import app.activity.api.dns.DnsRecordRepository
import app.activity.deleteRecord
import app.activity.model.api.dns.DnsRecord
import app.activity.saveRecord
import app.ui.binding.DnsRecordFormBindingBase
import app.viewmodel.DnsRecordViewModel
import dev.renravex.cloudmare.api.model.Zone

/**
 * One DNS record of a zone in a form, or a new one when no "dns_record" is given. Saving or
 * deleting it hands the result back to the record list.
 */
class DNSRecordActivity : BaseActivity() {
    lateinit var zone: Zone
    lateinit var dnsRecord: DnsRecord
    var isNew = false
    lateinit var viewModel: DnsRecordViewModel
    private val repository = DnsRecordRepository(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zone = intent.getParcelableExtra("zone")!!
        val given = intent.getSerializableExtra("dns_record") as DnsRecord?
        isNew = given == null
        dnsRecord = given ?: DnsRecord().apply { type = "A"; name = ""; content = ""; ttl = 1 }
        viewModel = DnsRecordViewModel(this, zone, dnsRecord)

        val binding = setContentViewAndGetBinding<DnsRecordFormBindingBase>(R.layout.activity_dns_record)
        binding.setViewModel(viewModel)
        setupToolbar(if (isNew) getString(R.string.dns_new_record) else dnsRecord.name)

        val types = resources.getStringArray(R.array.dns_record_types)
        choose(R.id.type_spinner, types, types.indexOf(dnsRecord.type)) { dnsRecord.type = types[it] }
        val ttls = resources.getIntArray(R.array.dns_ttl_values)
        choose(R.id.ttl_spinner, resources.getStringArray(R.array.dns_ttl_labels), ttls.toList().indexOf(dnsRecord.ttl)) {
            dnsRecord.ttl = ttls[it]
        }
    }

    /** Shows the labels in the spinner with [selected] chosen; a choice is handed to [onChosen]. */
    private fun choose(spinner: Int, labels: Array<String>, selected: Int, onChosen: (Int) -> Unit) {
        findViewById<Spinner>(spinner).apply {
            adapter = ArrayAdapter(this@DNSRecordActivity, android.R.layout.simple_spinner_item, labels).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            setSelection(selected)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onChosen(position)
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * The form calls this once the proxied switch has changed the record. The switch's label
     * ("Proxied" / "DNS only") is the form's own, and nothing else on this screen depends on it.
     */
    fun onProxiedChanged() {}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dns_record, menu)
        menu.findItem(R.id.action_delete).isVisible = !isNew
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> launch { repository.saveRecord(this) }
            R.id.action_delete -> launch { repository.deleteRecord(this) }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}
