package com.example.negativeonescreen.pro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * A store kept as a UTF-8 text file: loadFile hands each line to parseLine, saveFile writes what
 * serialize returns.
 */
public abstract class FileStore {
    protected abstract void parseLine(String line);

    protected abstract String serialize();

    protected final boolean fileExists(String path) {
        return new File(path).isFile();
    }

    protected final void loadFile(String path) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    parseLine(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final boolean saveFile(String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(serialize());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    protected final boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
