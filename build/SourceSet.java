/*
 * Build-time helper, run by exec-maven-plugin as a single-file Java program before compiling.
 * Mirrors --src (src/main/java) into --out (target/src-included), leaving out every path listed in
 * --exclude (build/excluded.txt: one path a line, relative to the project, '#' starts a comment).
 * Those are the files not yet in the build, or staying out of it (the README says why).
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class SourceSet {
    public static void main(String[] args) throws IOException {
        // Each argument is read as "--key=value": the first two characters are skipped and the key
        // runs to the first '='. For example, "--out=target/src-included" maps out to
        // target/src-included, and a repeated key keeps its last value.
        Map<String, String> o = new HashMap<>();
        for (String s : args) {
            int i = s.indexOf('=');
            o.put(s.substring(2, i), s.substring(i + 1));
        }
        Path base = Paths.get(o.get("base"));
        Path src = Paths.get(o.get("src"));
        Path out = Paths.get(o.get("out"));
        Set<String> excluded = new HashSet<>();
        for (String line : Files.readAllLines(Paths.get(o.get("exclude")))) {
            // Everything from the first '#' is dropped, then the outer spaces, so
            // "src/main/java/app/A.kt # later" leaves the bare path, and blank or comment-only
            // lines add nothing.
            line = line.replaceFirst("#.*", "").trim();
            if (!line.isEmpty()) excluded.add(line);
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse path order puts each child before its folder, so every folder is empty
                // when it is deleted; clearing the old mirror means nothing since dropped from src
                // stays behind.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        int kept = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The match is on the exact text of the path relative to base, e.g.
                // src/main/java/app/A.kt, written with the platform's separator.
                if (excluded.contains(base.relativize(p).toString())) { left++; continue; }
                Path target = out.resolve(src.relativize(p).toString());
                Files.createDirectories(target.getParent());
                // Without REPLACE_EXISTING the copy fails on an existing file; out was emptied
                // above, so no target exists yet.
                Files.copy(p, target);
                kept++;
            }
        }
        System.out.println("[source-set] " + kept + " files in the build, " + left + " left out");
    }
}
