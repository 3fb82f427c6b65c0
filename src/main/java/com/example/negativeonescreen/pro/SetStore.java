/*
 * Stores a set of strings as one file per name under the workspace's set folder, one string per
 * line. loadSet returns null when the file is missing, and saveSet deletes the file for an empty
 * set.
 */
package com.example.negativeonescreen.pro;

import java.util.HashSet;
import java.util.Set;

public final class SetStore extends FileStore {
    private Set<String> values;

    public final Set<String> loadSet(String str) {
        String str2 = UiUtils.getWorkspacePath() + "/set/" + str;
        if (!fileExists(str2)) {
            return null;
        }
        // Fresh set before loadFile, since parseLine adds to it. Repeated lines collapse into one
        // entry.
        this.values = new HashSet();
        loadFile(str2);
        return this.values;
    }

    @Override
    protected final void parseLine(String str) {
        this.values.add(str);
    }

    public final boolean saveSet(String str, Set<String> set) {
        String str2 = UiUtils.getWorkspacePath() + "/set/" + str;
        if (set.size() == 0) {
            if (fileExists(str2)) {
                return deleteFile(str2);
            }
            return true;
        } else {
            this.values = set;
            return saveFile(str2);
        }
    }

    @Override
    protected final String serialize() {
        StringBuilder stringBuilder = new StringBuilder();
        for (String str : this.values) {
            stringBuilder.append(str);
            stringBuilder.append("\n");
        }
        // Drops the trailing newline. saveSet stores only non-empty sets here, so there is one to
        // drop.
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        return stringBuilder.toString();
    }
}
