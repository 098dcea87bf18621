// Stands in for Play Asset Delivery's AssetPackManager: packs come from a local folder, not Play's server.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the download server's part with a folder holding one sub-folder per pack (the system
 * property {@value #SOURCE_PROPERTY}, by default stubs/assetpacks). A fetch copies the pack into
 * the app's files and reports its states to the registered listeners on the main thread.
 */
public class AssetPackManager {
    public static final String SOURCE_PROPERTY = "playcore.assetpacks.dir";
    private static final int PENDING = 1;
    private static final int DOWNLOADING = 2;
    private static final int COMPLETED = 4;
    private static final int FAILED = 5;
    private static final int NOT_INSTALLED = 8;

    private final File packsDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager(Context context) {
        packsDir = new File(context.getFilesDir(), "assetpacks");
    }

    public void registerListener(AssetPackStateUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /** Answers only for a fetched pack; null otherwise. */
    public AssetPackLocation getPackLocation(String packName) {
        File folder = new File(packsDir, packName);
        return folder.isDirectory() ? new AssetPackLocation(folder.getPath()) : null;
    }

    public Task<AssetPackStates> getPackStates(final List<String> packNames) {
        final Task<AssetPackStates> task = new Task<>();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, AssetPackState> states = new HashMap<>();
                for (String name : packNames) {
                    File installed = new File(packsDir, name);
                    if (installed.isDirectory()) {
                        long size = sizeOf(installed);
                        states.put(name, new AssetPackState(name, COMPLETED, size, size));
                    } else {
                        // The total for a pack not yet fetched is the size of its local source
                        // folder, or 0 when that folder is missing, unlike Play, which takes the
                        // size from its server.
                        states.put(name, new AssetPackState(name, NOT_INSTALLED, 0, sizeOf(sourceOf(name))));
                    }
                }
                task.setResult(new AssetPackStates(states));
            }
        });
        return task;
    }

    /** Copies each pack into the app's files, reporting PENDING, DOWNLOADING and COMPLETED or FAILED. */
    public Task<AssetPackStates> fetch(final List<String> packNames) {
        final Task<AssetPackStates> task = new Task<>();
        // The copying runs on the main thread through mainHandler, unlike Play, whose downloads
        // run in a background service, so a large pack blocks the UI here until every copy ends.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Map<String, AssetPackState> states = new HashMap<>();
                for (String name : packNames) {
                    try {
                        states.put(name, copyPack(name));
                    } catch (IOException e) {
                        notifyListeners(new AssetPackState(name, FAILED, 0, 0));
                        task.setException(e);
                        return;
                    }
                }
                task.setResult(new AssetPackStates(states));
            }
        });
        return task;
    }

    private AssetPackState copyPack(String name) throws IOException {
        File installed = new File(packsDir, name);
        if (installed.isDirectory()) {
            long size = sizeOf(installed);
            AssetPackState completed = new AssetPackState(name, COMPLETED, size, size);
            notifyListeners(completed);
            return completed;
        }
        File source = sourceOf(name);
        File[] files = source.listFiles();
        if (files == null) {
            throw new FileNotFoundException("Asset pack not found: " + name);
        }
        Arrays.sort(files);
        long total = sizeOf(source);
        notifyListeners(new AssetPackState(name, PENDING, 0, total));
        File partial = new File(packsDir, name + ".part");
        partial.mkdirs();
        long copied = 0;
        for (File file : files) {
            copied += copyFile(file, new File(partial, file.getName()));
            notifyListeners(new AssetPackState(name, DOWNLOADING, copied, total));
        }
        if (!partial.renameTo(installed)) {
            throw new IOException("Could not install asset pack: " + name);
        }
        // No TRANSFERRING (3) state is reported between DOWNLOADING and COMPLETED, unlike Play,
        // which reports it while moving downloaded files into place.
        AssetPackState completed = new AssetPackState(name, COMPLETED, copied, total);
        notifyListeners(completed);
        return completed;
    }

    private File sourceOf(String name) {
        return new File(System.getProperty(SOURCE_PROPERTY, "stubs/assetpacks"), name);
    }

    private static long sizeOf(File folder) {
        long size = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    private static long copyFile(File from, File to) throws IOException {
        long count = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
            }
        }
        return count;
    }

    private void notifyListeners(AssetPackState state) {
        for (AssetPackStateUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
