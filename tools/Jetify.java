import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rewrites the android.support.* references of the old AARs (materialedittext, material-dialogs, slidinguppanel,
 * betterpickers, ...) to AndroidX, as Gradle's jetifier does. Run as a single-file program:
 * java -cp jetifier-jars tools/Jetify.java target/aar-classpath.txt target/jetified target/aar-jetified.txt
 * Reads the list of AAR paths, writes each AAR (changed or copied as is) to the out dir, and the new list.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File outDir = new File(args[1]);
        outDir.mkdirs();
        Set<FileMapping> todo = new HashSet<>();
        List<String> out = new ArrayList<>();
        // The list file is trimmed, then split on the platform path separator, so it must be
        // written with that same separator.
        for (String path : Files.readString(new File(args[0]).toPath()).trim().split(File.pathSeparator)) {
            File from = new File(path.trim());
            File to = new File(outDir, from.getName());
            out.add(to.getPath());
            // An AAR already in the out dir is never transformed again; delete it to force a
            // rerun. It is still listed in the output.
            if (!to.exists()) todo.add(new FileMapping(from, to));
        }
        // When every AAR is already present, no processor is created.
        if (!todo.isEmpty()) {
            Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, null);
            processor.transform2(todo, true, false);
        }
        // Output paths keep the input order and separator.
        Files.writeString(new File(args[2]).toPath(), String.join(File.pathSeparator, out));
    }
}
