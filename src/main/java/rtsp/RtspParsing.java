/*
 * Static helpers for the RTSP client. They hold the status and request line patterns, convert
 * between method names and the 1-based method numbers used across the package, and parse Public,
 * Session and WWW-Authenticate values. AuthInfo combines a parsed challenge with Credentials into
 * an Authorization value. Parse failures raise MalformedDataException, but an unknown method name
 * raises IllegalArgumentException.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import auth.Credentials;

import collect.EmptyTrackList;
import collect.TrackGroup;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import parsing.MalformedDataException;

import session.SessionHeader;

/** RTSP line patterns, method numbers and header value parsers. */
public final class RtspParsing {
    /**
     * Group 1 is the status code and group 2 the reason, so "RTSP/1.0 401 Unauthorized" gives
     * "401" and "Unauthorized".
     */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
    public static final String CRLF = "\r\n";
    /** Method n is METHODS[n - 1]. */
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};
    /**
     * Group 1 is the session id; group 2 holds the optional timeout in seconds, after ';' and at
     * most one space.
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
    /**
     * Only Basic and Digest match; group 2 is the rest of the value, which param searches for each
     * parameter.
     */
    private static final Pattern AUTH = Pattern.compile("(Basic|Digest) (.+)");

    private RtspParsing() {}

    /** A parsed WWW-Authenticate header: scheme 1 Basic or 2 Digest. */
    public static final class AuthInfo {
        public final int scheme;
        public final String realm;
        public final String nonce;
        public final String opaque;

        AuthInfo(int scheme, String realm, String nonce, String opaque) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
            this.opaque = opaque;
        }

        /** The Authorization value for a request of this method to uri. */
        public String authorization(Credentials credentials, int method, Uri uri) {
            if (scheme == 1) {
                // Basic ignores realm and nonce; NO_WRAP keeps line breaks out of the header
                // value.
                return "Basic " + Base64.encodeToString((credentials.username + ":" + credentials.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            // The response is MD5(HA1:nonce:HA2), where HA1 = MD5(user:realm:password) and HA2 =
            // MD5(method:uri), each as lowercase hex.
            String response = md5(md5(credentials.username + ":" + realm + ":" + credentials.password) + ":" + nonce + ":" + md5(methodName(method) + ":" + uri));
            String value = String.format(Locale.US, "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"", credentials.username, realm, nonce, uri, response);
            // param gives "" for an absent opaque, so opaque is echoed only when the challenge
            // carried one.
            return opaque.isEmpty() ? value : value + ", opaque=\"" + opaque + "\"";
        }
    }

    public static String methodName(int method) {
        // Numbers outside 1 to 12 throw ArrayIndexOutOfBoundsException; 10 gives "SETUP".
        return METHODS[method - 1];
    }

    public static int parseMethod(String name) {
        // The match is case-sensitive, so "options" is unknown, while "PLAY" at index 5 returns 6.
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown method: " + name);
    }

    /** The method numbers of a Public header; none when the header is absent. */
    public static EmptyTrackList parseMethods(String header) {
        TrackGroup methods = new TrackGroup(METHODS.length);
        if (header != null) {
            for (String name : header.split(",")) {
                // Names are trimmed, so "OPTIONS, DESCRIBE" gives 4 then 2; an empty header yields
                // one empty name, which throws.
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    /** "id;timeout=s"; the timeout is 60 s when absent. */
    public static SessionHeader parseSessionHeader(String value) throws MalformedDataException {
        Matcher matcher = SESSION.matcher(value);
        // matches() needs the whole value to fit, so any parameter after the timeout fails.
        if (!matcher.matches()) {
            throw MalformedDataException.create("Malformed Session header: " + value, null);
        }
        String timeout = matcher.group(2);
        // "abc123;timeout=30" gives the id "abc123" and 30000 ms.
        return new SessionHeader(matcher.group(1), timeout == null ? 60000 : Long.parseLong(timeout) * 1000);
    }

    public static AuthInfo parseAuthHeader(String value) throws MalformedDataException {
        Matcher matcher = AUTH.matcher(value);
        if (!matcher.matches()) {
            throw MalformedDataException.create("Unsupported WWW-Authenticate: " + value, null);
        }
        String params = matcher.group(2);
        return new AuthInfo(matcher.group(1).equals("Basic") ? 1 : 2, param(params, "realm"), param(params, "nonce"), param(params, "opaque"));
    }

    private static String param(String params, String name) {
        // \b keeps "nonce" from matching inside "cnonce"; only double-quoted values are found.
        Matcher matcher = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(params);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Credentials from the Uri's "user:password" user info, or null. */
    public static Credentials parseCredentials(Uri uri) {
        String userInfo = uri.getUserInfo();
        // No user info, or no colon in it, gives null; "user:pa:ss" splits at the first colon, so
        // the password is "pa:ss".
        int colon = userInfo == null ? -1 : userInfo.indexOf(':');
        return colon < 0 ? null : new Credentials(userInfo.substring(0, colon), userInfo.substring(colon + 1));
    }

    /** reference resolved against base (a directory when it ends with '/'; otherwise one is added). */
    public static Uri resolve(Uri base, String reference) {
        Uri uri = Uri.parse(reference);
        if (uri.isAbsolute()) {
            return uri;
        }
        String prefix = base.toString();
        return Uri.parse(prefix.endsWith("/") ? prefix + reference : prefix + "/" + reference);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte; a negative byte such as (byte) -1 prints as
                // "ff".
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
