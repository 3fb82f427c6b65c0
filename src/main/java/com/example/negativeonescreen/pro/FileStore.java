/*
 * Base for data kept in a line-based text file. Subclasses parse one line per call and produce the
 * whole file's text in serialize. loadFile feeds the lines in file order, and saveFile writes the
 * serialized text through FileUtils and returns its success flag.
 */
package com.example.negativeonescreen.pro;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * A store kept as a UTF-8 text file: loadFile hands each line to parseLine, saveFile writes what
 * serialize returns.
 */
public abstract class FileStore {
    protected abstract void parseLine(String line);

    protected abstract String serialize();

    protected final boolean fileExists(String path) {
        return FileUtils.fileExists(path);
    }

    protected final void loadFile(String path) {
        // A missing or unreadable file is caught and printed, and whatever was parsed up to that
        // point remains.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Empty lines are skipped, so parseLine never receives an empty string.
                if (!line.isEmpty()) {
                    // A bad line is skipped; the rest still load.
                    try {
                        parseLine(line);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final boolean saveFile(String path) {
        return FileUtils.writeStreamToFile(path, new ByteArrayInputStream(serialize().getBytes(StandardCharsets.UTF_8)));
    }

    protected final boolean deleteFile(String path) {
        // Returns false when the file did not exist or could not be removed.
        return new File(path).delete();
    }
}
