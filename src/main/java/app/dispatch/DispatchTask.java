/*
 * Packs a deferred action into a Runnable so it can be posted to a handler or executor and carried
 * out later on that thread. A numeric kind chooses one branch of run, and target and payload are
 * the two objects that branch casts and uses. Branches report playback metrics, follow audio
 * routing and decoder events, keep playlist and operation-queue state, handle incoming RTSP
 * messages, and forward results to plugin callbacks. Some branches chain further tasks: kind 6
 * posts a kind 7 task, and kind 13 runs another DispatchTask inside a lock.
 */
package app.dispatch;

import activity.BackHandler;
import activity.BackObserver;
import activity.HostActivity;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.util.SparseArray;

import androidx.fragment.app.N_2;

import audio.AudioCapabilities;
import audio.AudioEventDispatcher;
import audio.AudioOutput;
import audio.CapabilitiesReceiver;

import auth.Credentials;

import bundles.PlaylistBundle;

import checks.Checks;

import collect.EmptyTrackList;
import collect.KeyValues;
import collect.MultiMap;
import collect.TrackGroup;
import collect.TrackList;

import com.bbflight.background_downloader.Callbacks;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import common.ConfigOwner;
import common.ExecutorHolder;

import decoder.DecoderCounters;
import decoder.DecoderStats;
import decoder.PlayerListener;

import dev.steenbakker.mobile_scanner.BarcodeHandler;
import dev.steenbakker.mobile_scanner.DeviceOrientationListener;
import dev.steenbakker.mobile_scanner.MobileScannerHandler;
import dev.steenbakker.mobile_scanner.objects.MobileScannerStartParameters;

import downloads.StatusUpdate;

import flows.UpdateScope;

import fonts.FontRequestCallback;

import format.Format;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import joining.LineJoiner;

import loading.Evaluator;
import loading.Gate;

import mediautil.MediaUtil;

import operations.Operation;
import operations.OperationQueue;
import operations.Step;
import operations.StepState;

import parsing.MalformedDataException;

import playlists.PlaylistCallback;
import playlists.PlaylistRef;
import playlists.PlaylistTracker;

import replies.ReplyHolder;

import rtsp.Dispatcher;
import rtsp.KeepAliveMonitor;
import rtsp.RtpInfoParser;
import rtsp.RtspHeaders;
import rtsp.RtspParsing;
import rtsp.RtspRequest;
import rtsp.SessionDescriptionParser;
import rtsp.TimeRange;
import rtsp.UnsupportedTransportException;

import runner.GuardedRunner;

import selection.Selection;

import session.SessionException;
import session.SessionHeader;
import session.SessionListener;

import shared.Composite;

import values.MultiValue;

/**
 * All three fields are final and run only reads them, so running an instance never changes its own
 * fields.
 */
public final class DispatchTask implements Runnable {
    /**
     * kind selects the branch of run; target and payload are the arguments that branch casts.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * run casts target and payload without checks, so kind must agree with their runtime types; a
     * mismatch shows up as ClassCastException only when run executes. A kind matched by no case,
     * negative or above 28, takes the default branch.
     */
    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kinds 25 to 28 go through these helpers, each of which only unpacks target and payload for
     * one static call.
     */
    private final void dispatchOrientation() {
        DeviceOrientationListener.a((DeviceOrientationListener) target, (PlatformChannel.DeviceOrientation) payload);
    }

    private final void dispatchBarcodes() {
        MobileScannerHandler.m((MobileScannerHandler) target, (List) payload);
    }

    /**
     * Here target holds the Exception and payload the result object, the reverse of the
     * target-first order the other helpers use.
     */
    private final void replyWithError() {
        Exception error = (Exception) target;
        MobileScannerHandler.l((MethodChannel.Result) payload, error);
    }

    private final void notifyStatus() {
        MobileScannerHandler.g((MobileScannerHandler) target, (String) payload);
    }

    @Override
    public final void run() {
        // Each case reads target and payload as the types its kind implies, and each ends in break
        // so no case falls into the next.
        switch (kind) {
            // Kinds 0 to 3 differ only in the event type handed to the tracker's playbackSession.
            case 0: {
                TrackerSet tracker = (TrackerSet) target;
                tracker.playbackSession.reportNetworkEvent((NetworkEvent) payload);
                break;
            }
            case 1: {
                TrackerSet tracker = (TrackerSet) target;
                tracker.playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                break;
            }
            case 2: {
                TrackerSet tracker = (TrackerSet) target;
                tracker.playbackSession.reportPlaybackMetrics((PlaybackMetrics) payload);
                break;
            }
            case 3: {
                TrackerSet tracker = (TrackerSet) target;
                tracker.playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) payload);
                break;
            }
            // Kind 4 reads no counter values; it sends a single analytics event through the
            // player's collector, timed for the period queue's readingId.
            case 4: {
                AudioEventDispatcher eventDispatcher = (AudioEventDispatcher) target;
                // The empty block only acquires and releases the counters' lock.
                synchronized ((DecoderCounters) payload) {
                }
                PlayerListener listener = eventDispatcher.listener;
                AnalyticsCollector analytics = listener.player.analytics;
                analytics.sendEvent(analytics.eventTime((Format) analytics.periodQueue.readingId), 1013, new AnalyticsEvent(17));
                break;
            }
            // Kind 5 publishes the decoder stats to the player's listeners through
            // Composite.publish.
            case 5: {
                AudioEventDispatcher eventDispatcher = (AudioEventDispatcher) target;
                DecoderStats stats = (DecoderStats) payload;
                PlayerListener listener = eventDispatcher.listener;
                Composite.publish(listener.player.listeners, stats);
                break;
            }
            // Kind 6 queries the routed device on the calling thread; a null device is dropped and
            // no follow-up task is posted.
            case 6: {
                ExecutorHolder holder = (ExecutorHolder) target;
                AudioDeviceInfo routedDevice = ((AudioRouting) payload).getRoutedDevice();
                if (routedDevice != null) {
                    // Hands the new device over to the holder's handler thread.
                    holder.handler.post(new DispatchTask(7, holder, routedDevice));
                }
                break;
            }
            // Kind 7 changes capabilities only while a routing listener is set and a receiver
            // exists. The equals check skips recomputing capabilities when the device has not
            // changed; a receiver whose routedDevice is still null always takes the update, since
            // equals(null) is false.
            case 7: {
                ExecutorHolder holder = (ExecutorHolder) target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) payload;
                if (holder.routingListener != null) {
                    CapabilitiesReceiver receiver = ((AudioOutput) holder.outputRef.value).capabilitiesReceiver;
                    if (receiver != null && !audioDeviceInfo.equals(receiver.routedDevice)) {
                        receiver.routedDevice = audioDeviceInfo;
                        receiver.onCapabilitiesChanged(AudioCapabilities.from(receiver.context, receiver.attributes, audioDeviceInfo));
                    }
                }
                break;
            }
            // Kind 8 copies the selection's items when a selection is given; getClass on
            // owner.config acts as a null check, throwing NullPointerException when config is
            // null.
            case 8: {
                Selection selection = (Selection) target;
                ConfigOwner owner = (ConfigOwner) payload;
                Set selected = new HashSet();
                if (selection != null) {
                    selected.addAll(selection.items);
                }
                owner.config.getClass();
                break;
            }
            // Kind 9 finds the bundle registered under the playlist's URL in the tracker held as
            // the callback owner's first value, and refreshes it with true.
            case 9: {
                PlaylistCallback callback = (PlaylistCallback) target;
                PlaylistRef playlist = (PlaylistRef) payload;
                MultiValue owner = callback.owner;
                Uri url = playlist.url;
                ((PlaylistTracker) owner.first).registry.bundles.get(url).refresh(true);
                break;
            }
            case 10: {
                PlaylistBundle bundle = (PlaylistBundle) target;
                Uri uri = (Uri) payload;
                // loadPending is cleared before loadPlaylist runs, so the bundle no longer reads
                // as pending while the load is under way.
                bundle.loadPending = false;
                bundle.loadPlaylist(uri);
                break;
            }
            // Kind 11 runs the step's action first and only then records the step as current and
            // fires onStepChanged; if the action throws, currentStep keeps its old value and no
            // change is signalled.
            case 11: {
                Operation operation = (Operation) target;
                Step step = (Step) payload;
                operation.getClass();
                step.action.run();
                operation.currentStep = step;
                operation.onStepChanged.run();
                break;
            }
            // Kind 12 moves an operation from waiting to running while holding the queue's
            // monitor, so other code that locks the queue never sees the two sets half-updated.
            case 12: {
                OperationQueue queue = (OperationQueue) target;
                Operation operation = (Operation) payload;
                synchronized (queue) {
                    // The snapshot is taken before the operation is added, so it holds only
                    // operations already running; if this operation was already running it is in
                    // both and gets updated twice.
                    HashSet previous = new HashSet(queue.running);
                    queue.waiting.remove(operation);
                    queue.running.add(operation);
                    Step step = operation.currentStep;
                    MultiValue stepState;
                    // When the operation has no current step, or that step has no state or is not
                    // running, the step's id is dropped from stepsById; a running step keeps its
                    // entry.
                    if (step == null || (stepState = step.state) == null || !((StepState) stepState.first).isRunning()) {
                        Step current = operation.currentStep;
                        if ((current != null ? current.id() : null) != null) {
                            HashMap stepsById = queue.stepsById;
                            Step latest = operation.currentStep;
                            stepsById.remove(latest != null ? latest.id() : null);
                        }
                    }
                    // The moved operation is updated first, then each operation that was running
                    // before, so all of them see the changed running set.
                    queue.update(operation);
                    Iterator it = previous.iterator();
                    while (it.hasNext()) {
                        queue.update((Operation) it.next());
                    }
                }
                break;
            }
            // Kind 13 checks that the loader is ready before taking the gate lock; the nested task
            // then runs after gate.block with gate.lock held, so other code synchronizing on that
            // lock waits until it finishes.
            case 13: {
                GuardedRunner runner = (GuardedRunner) target;
                DispatchTask runnable = (DispatchTask) payload;
                runner.loader.checkReady();
                Gate gate = runner.gate;
                synchronized (gate.lock) {
                    gate.block();
                    runnable.run();
                }
                break;
            }
            case 14: {
                // Kind 14 evaluates the input with the evaluator's parameters, passing 0 as the
                // third argument, and stores the value in result.
                Evaluator evaluator = (Evaluator) target;
                Composite input = (Composite) payload;
                evaluator.result.set(evaluator.evaluate(input, evaluator.parameters, 0));
                break;
            }
            case 15: {
                // Kind 15 hands the reply list to the result's success callback.
                ReplyHolder holder = (ReplyHolder) target;
                ArrayList reply = (ArrayList) payload;
                holder.result.success(reply);
                break;
            }
            case 16: {
                // An incoming RTSP message: a response to a pending request or a request from the server.
                Composite callback = (Composite) target;
                TrackList lines = (TrackList) payload;
                Dispatcher dispatcher = (Dispatcher) callback.owner;
                RtspExchange sender = dispatcher.messageSender;
                SparseArray pendingRequests = dispatcher.pendingRequests;
                Pattern statusLine = RtspParsing.STATUS_LINE;
                // The first line alone decides the branch: a match of the status-line pattern
                // means a response, and anything else is parsed as a request. The line is matched
                // a second time to get a Matcher whose groups can be read.
                if (statusLine.matcher((CharSequence) lines.get(0)).matches()) {
                    Matcher matcher = statusLine.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    String statusCode = matcher.group(1);
                    statusCode.getClass();
                    int status = Integer.parseInt(statusCode);
                    int blankLine = lines.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = lines.subList(1, blankLine);
                    MultiValue headerBuilder = new MultiValue(11);
                    headerBuilder.addLines(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    LineJoiner joiner = new LineJoiner(RtspParsing.CRLF);
                    String body = joiner.join(lines.subList(blankLine + 1, lines.size()));
                    String cSeq = headers.get("CSeq");
                    cSeq.getClass();
                    int sequence = Integer.parseInt(cSeq);
                    SessionListener sessionListener = dispatcher.sessionListener;
                    // CSeq ties the response to the request stored under the same number. A
                    // response whose number has no pending request is ignored, and a matched
                    // request is removed first, so a repeated response is ignored too.
                    RtspRequest request = (RtspRequest) pendingRequests.get(sequence);
                    if (request != null) {
                        pendingRequests.remove(sequence);
                        int method = request.method;
                        // MalformedDataException or IllegalArgumentException thrown while handling
                        // the response is reported to the dispatcher as a SessionException instead
                        // of escaping run.
                        try {
                            if (status == 200) {
                                // On 200 the request's method code picks the follow-up. Codes in
                                // the first group need no action, and a code not listed throws
                                // IllegalStateException, which this catch does not cover.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2:
                                        callback.onDescribeResponse(new Composite(headers, SessionDescriptionParser.parse(body), 24, false));
                                        break;
                                    // Once a keep-alive monitor exists the Public header is
                                    // ignored. Otherwise an empty Public list is accepted, while a
                                    // list lacking method code 2 fails the session; in the other
                                    // cases a method code 2 request accepting application/sdp is
                                    // sent to the current uri.
                                    case 4: {
                                        TrackList publicMethods = TrackList.copyOf(RtspParsing.parseMethods(headers.get("Public")));
                                        if (dispatcher.keepAliveMonitor != null) {
                                            break;
                                        }
                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                            sessionListener.onFailure("DESCRIBE not supported.", null);
                                            break;
                                        }
                                        sender.send(sender.request(2, dispatcher.sessionId, KeyValues.of(1, new Object[]{"Accept", "application/sdp"}, null), dispatcher.uri));
                                        break;
                                    }
                                    case 5:
                                        callback.onPauseResponse();
                                        break;
                                    case 6: {
                                        String rangeHeader = headers.get("Range");
                                        // Without a Range header the default range is used; a
                                        // malformed RTP-Info header leaves the track info empty
                                        // rather than failing the response.
                                        TimeRange range = rangeHeader != null ? TimeRange.parse(rangeHeader) : TimeRange.DEFAULT;
                                        EmptyTrackList rtpInfo = EmptyTrackList.EMPTY;
                                        try {
                                            String rtpInfoHeader = headers.get("RTP-Info");
                                            if (rtpInfoHeader != null) {
                                                rtpInfo = RtpInfoParser.parse(dispatcher.uri, rtpInfoHeader);
                                            }
                                        } catch (MalformedDataException e) {
                                            // Falls back to no RTP info.
                                        }
                                        TrackList trackInfo = TrackList.copyOf(rtpInfo);
                                        int state = dispatcher.state;
                                        // This response is accepted only in state 1 or 2 and moves
                                        // the dispatcher to state 2; any other state fails
                                        // checkState.
                                        Checks.checkState(state == 1 || state == 2);
                                        dispatcher.state = 2;
                                        // The keep-alive monitor is created once per session and
                                        // first fires after half the session timeout, so a 60000
                                        // ms timeout schedules it after 30000 ms; the started flag
                                        // keeps it from being posted twice.
                                        if (dispatcher.keepAliveMonitor == null) {
                                            long delay = dispatcher.sessionTimeoutMs / 2L;
                                            KeepAliveMonitor monitor = new KeepAliveMonitor(dispatcher, delay);
                                            dispatcher.keepAliveMonitor = monitor;
                                            if (!monitor.started) {
                                                monitor.started = true;
                                                monitor.handler.postDelayed(monitor, delay);
                                            }
                                        }
                                        dispatcher.pendingSeekPositionUs = -9223372036854775807L;
                                        // The range start is converted from microseconds to
                                        // milliseconds for the playback listener, which also
                                        // receives the per-track RTP info.
                                        dispatcher.playbackListener.onPlaybackStarted(MediaUtil.usToMs(range.startUs), trackInfo);
                                        break;
                                    }
                                    case 10: {
                                        // Both Session and Transport headers are required. State
                                        // -1 fails checkState and any other state becomes 1, and
                                        // the parsed session id and timeout are stored before
                                        // setupNextTrack runs.
                                        String sessionValue = headers.get("Session");
                                        String transport = headers.get("Transport");
                                        if (sessionValue == null || transport == null) {
                                            throw MalformedDataException.create("Missing mandatory session or transport header", null);
                                        }
                                        SessionHeader parsedSession = RtspParsing.parseSessionHeader(sessionValue);
                                        Checks.checkState(dispatcher.state != -1);
                                        dispatcher.state = 1;
                                        dispatcher.sessionId = parsedSession.id;
                                        dispatcher.sessionTimeoutMs = parsedSession.timeoutMs;
                                        dispatcher.setupNextTrack();
                                        break;
                                    }
                                    default:
                                        throw new IllegalStateException();
                                }
                            } else if (status == 401) {
                                // A 401 is answered at most once: with no credentials, or after a
                                // retry has already happened, it becomes an error. Otherwise each
                                // WWW-Authenticate value is parsed in order, stopping at the first
                                // with scheme 2; if none has it, the last parsed value is kept. An
                                // empty list throws and is reported through the catch below.
                                if (dispatcher.credentials == null || dispatcher.authRetried) {
                                    Dispatcher.notifyError(dispatcher, new SessionException(RtspParsing.methodName(method) + " " + status));
                                } else {
                                    TrackList authHeaders = headers.values.get(RtspHeaders.normalize("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw MalformedDataException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    for (int index = 0; index < authHeaders.size(); index++) {
                                        dispatcher.authInfo = RtspParsing.parseAuthHeader((String) authHeaders.get(index));
                                        if (dispatcher.authInfo.scheme == 2) {
                                            break;
                                        }
                                    }
                                    // authRetried is set together with the retry, so a second 401
                                    // for the retried request takes the error path.
                                    sender.retry();
                                    dispatcher.authRetried = true;
                                }
                            } else if (status != 461) {
                                // A 301 or 302 resets state to 0 unless it is -1, then repeats the
                                // method code 2 request against the Location URI, taking
                                // credentials from that URI when it has them and otherwise keeping
                                // the old ones. Any other status except 461 is reported as a
                                // SessionException naming method and status.
                                if (status == 301 || status == 302) {
                                    if (dispatcher.state != -1) {
                                        dispatcher.state = 0;
                                    }
                                    String location = headers.get("Location");
                                    if (location == null) {
                                        sessionListener.onFailure("Redirection without new location.", null);
                                    } else {
                                        Credentials redirectCredentials = RtspParsing.parseCredentials(dispatcher.uri = Uri.parse(location));
                                        if (redirectCredentials != null) {
                                            dispatcher.credentials = redirectCredentials;
                                        }
                                        sender.send(sender.request(2, dispatcher.sessionId, KeyValues.of(1, new Object[]{"Accept", "application/sdp"}, null), dispatcher.uri));
                                    }
                                } else {
                                    Dispatcher.notifyError(dispatcher, new SessionException(RtspParsing.methodName(method) + " " + status));
                                }
                            } else {
                                // A 461 for method code 10 becomes UnsupportedTransportException
                                // only when the request's Transport header lacks "TCP"; every
                                // other 461 is a SessionException. getClass on transport throws
                                // NullPointerException when the request carried no Transport
                                // header.
                                String message = RtspParsing.methodName(method) + " " + status;
                                String transport = request.headers.get("Transport");
                                transport.getClass();
                                Dispatcher.notifyError(dispatcher, method == 10 && !transport.contains("TCP") ? new UnsupportedTransportException(message) : new SessionException(message));
                            }
                        } catch (MalformedDataException | IllegalArgumentException e) {
                            Dispatcher.notifyError(dispatcher, new SessionException(e));
                        }
                    }
                } else {
                    // A request from the server must match the request-line pattern, and its
                    // method name and URI are parsed, so a malformed request fails before any
                    // reply is written.
                    Matcher matcher = RtspParsing.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                    Checks.checkArgument(matcher.matches());
                    String methodText = matcher.group(1);
                    methodText.getClass();
                    RtspParsing.parseMethod(methodText);
                    String uriText = matcher.group(2);
                    uriText.getClass();
                    Uri.parse(uriText);
                    int blankLine = lines.indexOf("");
                    Checks.checkArgument(blankLine > 0);
                    List headerLines = lines.subList(1, blankLine);
                    MultiValue headerBuilder = new MultiValue(11);
                    headerBuilder.addLines(headerLines);
                    RtspHeaders headers = new RtspHeaders(headerBuilder);
                    new LineJoiner(RtspParsing.CRLF).join(lines.subList(blankLine + 1, lines.size()));
                    String cSeq = headers.get("CSeq");
                    cSeq.getClass();
                    int sequence = Integer.parseInt(cSeq);
                    // Every server request is answered with status 405 and an empty body; the
                    // reply's headers are built from the dispatcher's user agent, its session id
                    // and the incoming CSeq number.
                    Dispatcher owner = (Dispatcher) sender.data;
                    MultiValue responseHeaderBuilder = new MultiValue(owner.userAgent, owner.sessionId, sequence);
                    RtspExchange response = new RtspExchange(405, new RtspHeaders(responseHeaderBuilder), "");
                    RtspHeaders responseHeaders = (RtspHeaders) response.headers;
                    int responseStatus = response.number;
                    Checks.checkArgument(responseHeaders.get("CSeq") != null);
                    TrackGroup output = new TrackGroup(4);
                    // The status maps to its reason phrase, so 405 gives "Method Not Allowed" and
                    // the status line "RTSP/1.0 405 Method Not Allowed"; a status outside the list
                    // leaves reason null and throws.
                    String reason = responseStatus != 200 ? responseStatus != 461 ? responseStatus != 500 ? responseStatus != 505 ? responseStatus != 301 ? responseStatus != 302 ? responseStatus != 400 ? responseStatus != 401 ? responseStatus != 404 ? responseStatus != 405 ? responseStatus != 454 ? responseStatus != 455 ? responseStatus != 456 ? responseStatus != 457 ? null : "Invalid Range" : "Header Field Not Valid" : "Method Not Valid In This State" : "Session Not Found" : "Method Not Allowed" : "Not Found" : "Unauthorized" : "Bad Request" : "Move Temporarily" : "Move Permanently" : "RTSP Version Not Supported" : "Internal Server Error" : "Unsupported Transport" : "OK";
                    if (reason == null) {
                        throw new IllegalArgumentException();
                    }
                    String statusText = String.format(Locale.US, "%s %s %s", "RTSP/1.0", responseStatus, reason);
                    output.add(statusText);
                    MultiMap values = responseHeaders.values;
                    // Each header key is written once per value as "key: value", so a key with two
                    // values produces two lines.
                    Iterator iterator = values.entries.keySet().iterate();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        TrackList headerValues = values.get(key);
                        for (int index = 0; index < headerValues.size(); index++) {
                            output.add(String.format(Locale.US, "%s: %s", key, headerValues.get(index)));
                        }
                    }
                    // An empty line separates the headers from the body, which here is the empty
                    // string.
                    output.add("");
                    output.add((String) response.data);
                    EmptyTrackList message = output.build();
                    owner.channel.send(message);
                    // The sender's number is raised to one past the server's CSeq and never
                    // lowered: 5 with CSeq 7 becomes 8, while 9 with CSeq 7 stays 9.
                    sender.number = Math.max(sender.number, sequence + 1);
                }
                break;
            }
            // Kinds 17 to 24 pass target and payload unchanged to a callback or static method of
            // the type named in each cast.
            case 17:
                ((FontRequestCallback) target).deliver((Typeface) payload);
                break;
            case 18:
                Callbacks.Companion.b((Context) target, (StatusUpdate) payload);
                break;
            case 19:
                UserMetadata.b((UserMetadata) target, (List) payload);
                break;
            case 20:
                DeviceCacheManager.a((DeviceCacheManager) target, (Context) payload);
                break;
            case 21:
                AppStartTrace.a((AppStartTrace) target, (TraceMetric.Builder) payload);
                break;
            case 22:
                RemoteConfigKt$configUpdates$1$registration$1.a((UpdateScope) target, (ConfigUpdate) payload);
                break;
            case 23: {
                // The target is cast from N_2 to HostActivity, and a BackObserver wrapping the
                // back handler and the host, built with 0 as its first argument, is added to the
                // host's lifecycle.
                HostActivity host = (N_2) target;
                BackHandler backHandler = (BackHandler) payload;
                host.getLifecycle().a(new BackObserver(0, backHandler, host));
                break;
            }
            case 24:
                BarcodeHandler.b((BarcodeHandler) target, (Map) payload);
                break;
            case 25:
                dispatchOrientation();
                break;
            case 26:
                dispatchBarcodes();
                break;
            case 27:
                replyWithError();
                break;
            case 28:
                notifyStatus();
                break;
            // target is read as a method-channel result and payload as scanner start parameters,
            // so a kind without its own case whose objects are other types fails here with
            // ClassCastException.
            default:
                MobileScannerHandler.n((MethodChannel.Result) target, (MobileScannerStartParameters) payload);
                break;
        }
    }

    /**
     * Gives the same result as the general constructor with kind 1, so run reports the error event
     * to the tracker's playbackSession.
     */
    public DispatchTask(TrackerSet tracker, PlaybackErrorEvent playbackErrorEvent) {
        this.kind = 1;
        this.target = tracker;
        this.payload = playbackErrorEvent;
    }
}
