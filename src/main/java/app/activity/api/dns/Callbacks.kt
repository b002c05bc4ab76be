package app.activity.api.dns

import app.activity.api.ErrorResponseListener
import app.activity.api.ResponseCallback
import dev.renravex.cloudmare.api.Response
import dev.renravex.cloudmare.api.dns.DNSRecordResponse

typealias DeleteCallback = ResponseCallback<Response>
typealias DeleteListener = ErrorResponseListener<Response>
typealias CreateListener = ResponseCallback<DNSRecordResponse>
typealias CreateResponseListener = ErrorResponseListener<DNSRecordResponse>
typealias UpdateListener = ResponseCallback<DNSRecordResponse>
typealias UpdateResponseListener = ErrorResponseListener<DNSRecordResponse>
