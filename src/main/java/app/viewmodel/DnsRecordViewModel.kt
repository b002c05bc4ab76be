package app.viewmodel

import androidx.databinding.BaseObservable
import app.activity.model.api.dns.DnsRecord
import dev.renravex.cloudmare.DNSRecordActivity
import dev.renravex.cloudmare.api.model.Zone

/**
 * The record the form edits, the zone its name is shown relative to, and the screen that hosts the
 * form. The form binding writes the record's fields and notifies their ids.
 */
class DnsRecordViewModel(
    @JvmField val host: DNSRecordActivity,
    @JvmField val zone: Zone,
    @JvmField val record: DnsRecord
) : BaseObservable()
