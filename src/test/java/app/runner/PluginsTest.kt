/*
 * Checks that TaskRunnable passes its arguments on to Firebase services, Flutter plugins and a
 * WebView client, with the kind number as the last argument. Each case runs the task directly and
 * then reads back the field, list, completion flag or callback that the target should have
 * received. Kinds 16 to 29 appear here, and some targets take their arguments in a different order
 * depending on the kind.
 */
package app.runner

import android.webkit.*
import channels.Reply
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.session.*
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.*
import com.google.firebase.remoteconfig.internal.ConfigContainer
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin
import io.flutter.plugins.firebase.performance.*
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi.WebViewClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PluginsTest {
    @Test
    fun servicesGetTheirValues() {
        val core = CrashlyticsCore()
        val error = Exception()
        val keys = mapOf("k" to "v")
        // This construction has no kind number; the error and the custom keys must reach the
        // CrashlyticsCore fields.
        TaskRunnable(core, error, keys).run()
        val manager = SessionManager()
        val session = PerfSession()
        // Kind 16 hands the session to the manager, and the application context is passed along
        // with it.
        TaskRunnable(manager, RuntimeEnvironment.getApplication(), session, 16).run()
        assertEquals(listOf(error, keys, session), listOf(core.error, core.keys, manager.perfSession))
        val transport = TransportManager()
        val metrics = listOf(GaugeMetric(), TraceMetric.newBuilder().build(), NetworkRequestMetric())
        val state = ApplicationProcessState.BACKGROUND
        // Kinds 17, 18 and 19 log a gauge metric, a trace metric and a network metric in turn,
        // each together with the process state.
        metrics.forEachIndexed { i, m -> TaskRunnable(transport, m, state, 17 + i).run() }
        // Each logged entry is compared as a list holding the metric and then the state.
        assertEquals(metrics.map { listOf(it, state) }, transport.logged.map { it.toList() })
        var got: Any? = null
        val container = ConfigContainer()
        // Kind 20 calls the BiConsumer with the key first and the container second.
        TaskRunnable(BiConsumer<String, ConfigContainer> { k, c -> got = k to c }, "key", container, 20).run()
        assertEquals("key" to container, got)
    }

    @Test
    fun pluginsActAndComplete() {
        val app = FirebaseApp("a")
        val args = mapOf("x" to 1)
        val analytics = FlutterFirebaseAnalyticsPlugin()
        val core = FlutterFirebaseCorePlugin()
        val crash = FlutterFirebaseCrashlyticsPlugin()
        val messaging = FlutterFirebaseMessagingPlugin()
        // One completion source per plugin call, and each one must be complete afterwards.
        val s = List(5) { TaskCompletionSource<Void>() }
        TaskRunnable(analytics, "id", s[0], 21).run()
        TaskRunnable(core, app, s[1], 22).run()
        TaskRunnable(crash, args, s[2], 23).run()
        // Kind 24 takes the completion source before the app, the reverse of the order kind 22
        // uses.
        TaskRunnable(crash, s[3], app, 24).run()
        TaskRunnable(messaging, args, s[4], 25).run()
        val seen = listOf(analytics.userId, core.app, crash.arguments, crash.app, messaging.arguments)
        assertEquals(listOf("id", app, args, app, args), seen)
        // All five sources report complete, so each plugin call completes the source it was given.
        assertEquals(List(5) { true }, s.map { it.complete })
        val perf = FlutterFirebasePerformancePlugin()
        val options = HttpMetricOptions("u")
        val answers = mutableListOf<Any?>()
        // Kinds 26 and 27 record the trace name or the options in perf.metrics and reply with 0
        // and then 1.
        TaskRunnable("trace", Reply { answers += it }, perf, 26).run()
        TaskRunnable(options, Reply { answers += it }, perf, 27).run()
        // perf.metrics followed by the answers gives trace, options, 0, 1.
        assertEquals(listOf("trace", options, 0, 1), perf.metrics + answers)
    }

    @Test
    fun webViewClientPassesRequestsOn() {
        val got = mutableListOf<Any>()
        val client = WebViewClientImpl(object : WebViewClient() {
            // The request is recorded, and the result of add is returned as the override decision.
            override fun shouldOverrideUrlLoading(v: WebView, r: WebResourceRequest) = got.add(r)
            override fun onReceivedClientCertRequest(v: WebView, r: ClientCertRequest) { got += r }
        })
        val view = WebView(RuntimeEnvironment.getApplication())
        // A proxy request whose every method returns null; only its identity is checked.
        val request = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        val cert = object : ClientCertRequest() {
            override fun getKeyTypes() = null
            override fun getPrincipals() = null
            override fun getHost() = ""
            override fun getPort() = 0
            override fun proceed(k: java.security.PrivateKey?, c: Array<java.security.cert.X509Certificate>?) {}
            override fun ignore() {}
            override fun cancel() {}
        }
        // Kinds 28 and 29 forward the resource request and the certificate request to the wrapped
        // client.
        TaskRunnable(client, view, request, 28).run()
        TaskRunnable(client, view, cert, 29).run()
        assertSame(request, got[0])
        assertSame(cert, got[1])
    }
}
