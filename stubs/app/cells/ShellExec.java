// Stand-in for the fraud-check SDK's shell runner (not rebuilt): the output lines of a
// command, or null when it cannot run.
package app.cells;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ShellExec {

    public static String[] runCommand(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            List<String> lines = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            return lines.toArray(new String[0]);
        } catch (IOException e) {
            return null;
        }
    }
}
