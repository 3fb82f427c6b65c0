/*
 * Reads and writes scenario entries in one workspace file, one line per name followed by its
 * minute and second pairs. loadScenarios starts a fresh map and then calls loadFile, and parseLine
 * adds each line to that map. saveScenarios sets the map for serialize, or deletes the file when
 * there is nothing to save.
 */
package com.example.negativeonescreen.pro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ScenarioStore extends FileStore {
    private final String filePath = UiUtils.getWorkspacePath() + "/scenario_mode/scenario_mode";
    private Map<String, ArrayList<MinuteSecondPair>> scenarios;

    public final Map<String, ArrayList<MinuteSecondPair>> loadScenarios() {
        if (!fileExists(filePath)) {
            return null;
        }
        // The map must exist before loadFile, because parseLine puts entries into it.
        this.scenarios = new HashMap();
        loadFile(filePath);
        return this.scenarios;
    }

    @Override
    protected final void parseLine(String str) {
        // The format is "name,m1,s1,m2,s2". E.g. "work,8,30,12,0" maps work to the pairs (8,30)
        // and (12,0), and a bare name maps to an empty list.
        String[] split = str.split(",");
        ArrayList arrayList = null;
        if (split.length > 0) {
            arrayList = new ArrayList();
            int i = 1;
            while (i < split.length) {
                arrayList.add(new MinuteSecondPair(Integer.valueOf(split[i]).intValue(), Integer.valueOf(split[i + 1]).intValue()));
                i += 2;
            }
        }
        this.scenarios.put(split[0], arrayList);
    }

    @Override
    protected final String serialize() {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, ArrayList<MinuteSecondPair>> entry : this.scenarios.entrySet()) {
            stringBuilder.append(entry.getKey());
            ArrayList<MinuteSecondPair> arrayList = entry.getValue();
            // A null or empty list writes only the name, which parseLine reads back as an empty
            // list.
            if (!(arrayList == null || arrayList.size() == 0)) {
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    MinuteSecondPair minuteSecondPair = arrayList.get(i);
                    stringBuilder.append(",");
                    stringBuilder.append(minuteSecondPair.minute);
                    stringBuilder.append(",");
                    stringBuilder.append(minuteSecondPair.second);
                }
            }
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    public final boolean saveScenarios(Map<String, ArrayList<MinuteSecondPair>> map) {
        if (map == null || map.size() == 0) {
            // With nothing to save, the file is removed. The result is true when no file exists.
            return fileExists(this.filePath) ? deleteFile(this.filePath) : true;
        } else {
            this.scenarios = map;
            return saveFile(this.filePath);
        }
    }
}
