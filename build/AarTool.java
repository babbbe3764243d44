/*
 * Turns the AAR libraries under target/aar into inputs for a plain javac and Robolectric build.
 * Jars inside each AAR go to the scope's class directory. Main-scope resources are extracted under
 * target/aar-res/NAME/res, with their XML passed through rewrite, and each AAR's manifest package
 * is collected. The resource folders then become aapt -S inputs after the app's own, and aapt's
 * R.java is patched in place. The nested class names of that patched R drive the per-package R
 * files, so aapt must succeed before any of them are written.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
 * to target/aar/{main,test}, puts their classes on the class paths (target/classes,
 * target/test-classes), rewrites their resources so that Debian's aapt 1 reads them, runs aapt to
 * make R and the resource apk, gives every library package an R of its own that extends the app's,
 * and writes Robolectric's test_config.properties.
 *
 * Usage: java build/AarTool.java TARGET_DIR FRAMEWORK_RES_APK
 */
public class AarTool {
    /**
     * Used as aapt's --custom-package, as the superclass package of every library R, and as the
     * custom package in the test config; a library whose manifest declares this same package gets
     * no R of its own.
     */
    static final String R_PACKAGE = "pl.elnobex.mkonferencja";
    /** Framework attributes newer than framework-res.apk (API 29): dropped from the libraries' styleables; R keeps the index name. */
    static final java.util.Set<String> NEWER_ATTRS = java.util.Set.of("android:lStar");

    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]).toAbsolutePath();
        Path frameworkRes = Path.of(args[1]);
        // The working directory: src/main/AndroidManifest.xml and src/main/res are looked up under
        // it, so the tool must start from the project root.
        Path base = Path.of("").toAbsolutePath();
        Path resRoot = target.resolve("aar-res");
        // Maps manifest package to AAR name, sorted; two AARs with the same package share one key,
        // so one R is written per package.
        Map<String, String> packages = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) {
                continue;
            }
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorted so extraction order is fixed: when two jars hold the same class path, the
                // later-sorted AAR's copy overwrites the earlier one.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
            }
            for (Path aar : aars) {
                // A test AAR whose file name also exists in aar/main is skipped entirely, so its
                // classes are not copied again into test-classes.
                if (scope.equals("test") && Files.exists(target.resolve("aar/main").resolve(aar.getFileName()))) {
                    continue;
                }
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path res = resRoot.resolve(name);
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    String pkg = manifestPackage(zip);
                    if (pkg != null) {
                        packages.put(pkg, name);
                    }
                    for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) {
                            continue;
                        }
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            try (InputStream in = zip.getInputStream(e)) {
                                unjar(in, classes);
                            }
                        } else if (n.startsWith("res/") && scope.equals("main")) {
                            Path out = res.resolve(n);
                            Files.createDirectories(out.getParent());
                            byte[] data = zip.getInputStream(e).readAllBytes();
                            if (n.endsWith(".xml")) {
                                data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                            }
                            Files.write(out, data);
                        }
                    }
                }
                if (Files.isDirectory(res.resolve("res"))) {
                    resDirs.add(res.resolve("res"));
                }
            }
        }
        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--no-crunch", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes.toString(), "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--custom-package", R_PACKAGE));
        Path appRes = base.resolve("src/main/res");
        // The app's folder goes first; aapt gives the first -S folder holding a resource
        // precedence, so app resources win over library ones of the same name.
        if (Files.isDirectory(appRes)) {
            cmd.add("-S");
            cmd.add(appRes.toString());
        }
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path appR = rDir.resolve(R_PACKAGE.replace('.', '/')).resolve("R.java");
        // Removing final from the nested classes is what lets the library R classes written below
        // extend them.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        for (String attrName : NEWER_ATTRS) {
            String plain = attrName.substring("android:".length());
            // For each styleable index ending in _lStar, an alias named with _android_lStar and
            // the same value is inserted after it, and $1 keeps the indentation; for example
            // "public static final int Foo_lStar = 3;" gains "public static final int
            // Foo_android_lStar = 3;".
            r = r.replaceAll("(?m)^(\\s*)public static final int (\\w+)_" + plain + "\\s*=\\s*(\\d+);",
                    "$0\n$1public static final int $2_android_" + plain + " = $3;");
        }
        Files.writeString(appR, r);
        List<String> kinds = new ArrayList<>();
        // Collects the nested class names, such as attr, id or styleable, in file order; it
        // matches only because final was removed above.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        while (m.find()) {
            kinds.add(m.group(1));
        }
        for (String pkg : packages.keySet()) {
            if (pkg.equals(R_PACKAGE)) {
                continue;
            }
            // Each library R mirrors every kind as an empty subclass, so library code reading
            // com.lib.R.id.x gets the static field inherited from the app R and the same value as
            // the app's R.id.x.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String k : kinds) {
                sb.append("    public static class ").append(k).append(" extends ").append(R_PACKAGE).append(".R.").append(k).append(" {}\n");
            }
            sb.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
        // Robolectric looks this file up on the test class path, which test-classes provides.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + R_PACKAGE + "\n");
    }

    /**
     * A text search, not XML parsing: the first package="..." anywhere in the manifest wins, and
     * no manifest or no match gives null.
     */
    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) {
            return null;
        }
        String text = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
        return m.find() ? m.group(1) : null;
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                    || n.equals("META-INF/MANIFEST.MF")) {
                continue;
            }
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Plain text rewrites of aapt2-era XML that aapt 1 rejects (library resources only). */
    static String rewrite(String name, String xml) {
        // In layouts and other non-values files every "@id/ becomes "@+id/, so aapt creates the id
        // where it is used; layout_below="@id/title" becomes "@+id/title".
        if (!name.startsWith("res/values")) {
            return xml.replace("\"@id/", "\"@+id/");
        }
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Only a dimen whose text ends in %, such as 50%, turns into a generic item of type dimen.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
        // The macro matcher is built on the text after the two rewrites above, so its replaceAll
        // below removes exactly the definitions it found, trailing whitespace included.
        Matcher macros = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*").matcher(xml);
        Map<String, String> values = new TreeMap<>();
        while (macros.find()) {
            values.put(macros.group(1), macros.group(2).trim());
        }
        if (!values.isEmpty()) {
            xml = macros.replaceAll("");
            for (Map.Entry<String, String> v : values.entrySet()) {
                xml = xml.replace("@macro/" + v.getKey(), v.getValue());
            }
        }
        // Each declare-styleable block is rebuilt on its own; appendTail copies text outside
        // blocks unchanged, so a file with none comes back as it was.
        Matcher styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (styleable.find()) {
            String block = styleable.group();
            // Per block: a later attr with an already seen name is removed, keeping the first.
            LinkedHashSet<String> seen = new LinkedHashSet<>();
            // Only self-closing attr tags match, with the whitespace before them, so a removed tag
            // leaves no blank line; attrs with enum or flag children are neither touched nor
            // deduplicated.
            Matcher attr = Pattern.compile("\\s*<attr\\b[^>]*?name=\"([^\"]+)\"[^>]*/>").matcher(block);
            StringBuilder b = new StringBuilder();
            while (attr.find()) {
                String tag = attr.group();
                if (NEWER_ATTRS.contains(attr.group(1))) {
                    attr.appendReplacement(b, "");
                    continue;
                }
                if (attr.group(1).startsWith("android:")) {
                    tag = tag.replaceAll("\\s+format=\"[^\"]*\"", "");
                }
                attr.appendReplacement(b, seen.add(attr.group(1)) ? Matcher.quoteReplacement(tag) : "");
            }
            attr.appendTail(b);
            styleable.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        styleable.appendTail(sb);
        return sb.toString();
    }
}
