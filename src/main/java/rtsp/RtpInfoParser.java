/*
 * Splits the header on commas into streams, and each stream on semicolons into key=value
 * attributes. url is resolved against base. An unknown key, a bad number or a stream without a url
 * fails the whole parse with MalformedDataException, so nothing partial is returned.
 */
package rtsp;

import android.net.Uri;

import collect.EmptyTrackList;
import collect.TrackGroup;

import parsing.MalformedDataException;

/** Parses an RTP-Info header: one Info per stream, each with url, seq and rtptime. */
public final class RtpInfoParser {
    private RtpInfoParser() {}

    public static final class Info {
        public Uri uri;
        public int sequence;
        public long rtpTime;
    }

    public static EmptyTrackList parse(Uri base, String header) throws MalformedDataException {
        TrackGroup infos = new TrackGroup(2);
        for (String stream : header.split(",")) {
            Info info = new Info();
            for (String attribute : stream.split(";")) {
                int equals = attribute.indexOf('=');
                // Without any '=', indexOf gives -1: the key becomes empty, so the attribute is
                // rejected below, and the value becomes the whole attribute.
                String key = attribute.substring(0, Math.max(equals, 0)).trim();
                // indexOf finds the first '=', so "url=trackID=1" keeps "trackID=1" as its value.
                String value = attribute.substring(equals + 1).trim();
                // Only NumberFormatException is caught here; the MalformedDataException for an
                // unknown key passes through unchanged.
                try {
                    if (key.equals("url")) {
                        info.uri = RtspParsing.resolve(base, value);
                    } else if (key.equals("seq")) {
                        // seq must fit an int, while rtptime is parsed as a long, so
                        // "rtptime=4294967295" is accepted.
                        info.sequence = Integer.parseInt(value);
                    } else if (key.equals("rtptime")) {
                        info.rtpTime = Long.parseLong(value);
                    } else {
                        throw MalformedDataException.create("Bad RTP-Info attribute: " + attribute, null);
                    }
                } catch (NumberFormatException e) {
                    throw MalformedDataException.create("Bad RTP-Info number: " + attribute, e);
                }
            }
            // An attribute list with only seq and rtptime still fails here.
            if (info.uri == null) {
                throw MalformedDataException.create("RTP-Info without url: " + stream, null);
            }
            infos.add(info);
        }
        return infos.build();
    }
}
