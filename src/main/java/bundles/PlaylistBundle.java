/*
 * Reads the playlist text from the Uri through the ContentResolver and splits it into lines. Every
 * line that is neither empty nor starts with # is kept as an entry. refresh reloads only when
 * forced or before the first successful load. A call made while a load runs only sets loadPending,
 * and the running load then hands off to a kind-10 DispatchTask.
 */
package bundles;

import android.content.Context;
import android.net.Uri;
import app.dispatch.DispatchTask;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** One playlist: loads its text at the Uri through the ContentResolver and keeps its entries. */
public final class PlaylistBundle {
    private final Context context;
    private final Uri uri;
    public boolean loading;
    public boolean loadPending;
    public List<String> entries;

    public PlaylistBundle(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /** Loads the playlist, unless not forced and its entries are already kept. */
    public void refresh(boolean force) {
        if (force || entries == null) {
            loadPlaylist(uri);
        }
    }

    /** While a load runs, marks a load pending (run when that load ends) instead of starting another. */
    public void loadPlaylist(Uri uri) {
        if (loading) {
            loadPending = true;
            return;
        }
        loading = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            List<String> lines = new ArrayList<>();
            // \R matches any line break, including \r\n, so no line keeps a trailing \r.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
            entries = lines;
        } catch (IOException e) {
            // A read failure leaves entries as they were and is rethrown unchecked; the finally
            // block still clears loading.
            throw new UncheckedIOException(e);
        } finally {
            loading = false;
        }
        if (loadPending) {
            new DispatchTask(10, this, uri).run();
        }
    }
}
