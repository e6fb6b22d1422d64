/*
 * Prepares a plain javac build from the AARs in aar-files. Their jars go into one shared classes
 * directory, and their res trees are copied with framework attributes unknown to framework-res.apk
 * removed. aapt then packages the app and AAR resources in one pass, and writeR emits an R.java
 * for each AAR package using the ids aapt assigned. The order matters: the attribute set must
 * exist before any XML is patched, and writeR reads target/R.txt, which only the aapt run writes.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Build step in place of the Android Gradle plugin: puts the classes of each AAR into
 * target/classes, rewrites ARouter's support-library names to androidx (as Jetifier does),
 * runs aapt over the app's and the AARs' resources and writes an R class for each AAR package.
 * Usage: java -cp asm.jar:asm-commons.jar build/Prep.java TARGET_DIR EXTRA_PACKAGES
 */
public class Prep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  /**
   * Prefixes are tried in insertion order and the first match wins. For example,
   * android/support/v4/app/FragmentActivity already matches the Fragment key and becomes
   * androidx/fragment/app/ plus FragmentActivity, the same result its own entry gives. The
   * annotation key ends in a slash, so it covers every class in that package.
   */
  static final Map<String, String> SUPPORT_TO_ANDROIDX = new LinkedHashMap<>();
  static {
    SUPPORT_TO_ANDROIDX.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
    SUPPORT_TO_ANDROIDX.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
    SUPPORT_TO_ANDROIDX.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
    SUPPORT_TO_ANDROIDX.put("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat");
    SUPPORT_TO_ANDROIDX.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
    SUPPORT_TO_ANDROIDX.put("android/support/annotation/", "androidx/annotation/");
  }

  public static void main(String[] args) throws Exception {
    Path target = Paths.get(args[0]);
    String extraPackages = args[1];
    Path classes = Files.createDirectories(target.resolve("classes"));
    Path aarRes = target.resolve("aar-res");
    List<Path> resDirs = new ArrayList<>();
    // A TreeMap keeps the R files in package order. AARs that share a package append their lines
    // to one list, and writeR drops the repeats.
    Map<String, List<String>> aarSymbols = new TreeMap<>();
    Set<String> knownAttrs = frameworkAttrs(target);
    List<Path> aars;
    try (Stream<Path> s = Files.list(target.resolve("aar-files"))) {
      // Sorting fixes the order of the -S directories and decides which AAR wins when two write
      // the same class path.
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // Only AARs whose file name starts with arouter-api get their class files rewritten to
      // androidx names.
      boolean jetify = name.startsWith("arouter-api");
      Path res = aarRes.resolve(name);
      deleteTree(res);
      String pkg = null;
      List<String> symbols = null;
      try (ZipFile zip = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zip.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            unjar(zip.getInputStream(e), classes, jetify);
          } else if (n.startsWith("res/")) {
            Path out = res.resolve(n);
            Files.createDirectories(out.getParent());
            byte[] data = zip.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml")) data = patchXml(new String(data, StandardCharsets.UTF_8), knownAttrs).getBytes(StandardCharsets.UTF_8);
            Files.write(out, data);
          } else if (n.equals("AndroidManifest.xml")) {
            // Takes the first package attribute in the manifest text; if there is none, pkg stays
            // null and this AAR gets no R class.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
            if (m.find()) pkg = m.group(1);
          } else if (n.equals("R.txt")) {
            symbols = Arrays.asList(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\n"));
          }
        }
      }
      if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res"));
      // An AAR needs a package, an R.txt and at least one non-blank symbol line to get an R class.
      if (pkg != null && symbols != null && symbols.stream().anyMatch(l -> !l.isBlank())) {
        aarSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(symbols);
      }
    }
    jetifyCompiler(target.resolve("apt"));

    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    // --output-text-symbols writes target/R.txt, which is read just below, and -J receives the
    // app's R.java. --auto-add-overlay lets the AAR -S directories add resources the app's own res
    // doesn't declare.
    List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", gen.toString(),
        "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", target.toString(),
        "--extra-packages", extraPackages, "-S", "src/main/res"));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

    Map<String, String> appValues = new HashMap<>();
    for (String line : Files.readAllLines(target.resolve("R.txt"))) {
      // R.txt lines look like "int string app_name 0x7f0e0001" or "int[] styleable Foo { 0x1, 0x2
      // }". The limit of 4 keeps an array value with its spaces in one field, and the first
      // example yields the key "string app_name".
      String[] f = line.split(" ", 4);
      if (f.length == 4) appValues.put(f[1] + " " + f[2], f[3]);
    }
    Set<String> appPackages = new HashSet<>(Arrays.asList(extraPackages.split(":")));
    for (Map.Entry<String, List<String>> e : aarSymbols.entrySet()) {
      // Packages in the extra list already get an R class from aapt, so writing another would
      // duplicate it; one fixed package is skipped as well.
      if (appPackages.contains(e.getKey()) || e.getKey().equals("com.belvelix")) continue;
      writeR(gen, e.getKey(), e.getValue(), appValues);
    }
  }

  /** The attributes API 29's framework knows; newer ones are dropped from the AARs' resources. */
  static Set<String> frameworkAttrs(Path target) throws Exception {
    Path cache = target.resolve("framework-attrs.txt");
    if (!Files.exists(cache)) {
      // stderr is merged into the same stream, and all output is read before waitFor so aapt can't
      // block on a full pipe. The exit status isn't checked: whatever names the output holds are
      // cached, and while the cache file exists aapt isn't run again.
      Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      p.waitFor();
      Set<String> attrs = new TreeSet<>();
      Matcher m = Pattern.compile("android:attr/(\\w+):").matcher(out);
      while (m.find()) attrs.add(m.group(1));
      Files.createDirectories(target);
      Files.write(cache, attrs);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  static String patchXml(String xml, Set<String> known) {
    xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
    // For android: attributes not in known, these three passes remove style items, attr
    // declarations and attributes set on elements. The last pattern needs whitespace before
    // android:, so it leaves name="android:..." values alone.
    xml = replaceUnknown(xml, "<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>", known);
    xml = replaceUnknown(xml, "<attr name=\"android:(\\w+)\"\\s*/>", known);
    xml = replaceUnknown(xml, "\\s+android:(\\w+)=\"[^\"]*\"", known);
    return xml;
  }

  /**
   * Each match is kept unchanged when its first group is in known and deleted otherwise; for
   * example, with foo unknown, ' android:foo="1"' vanishes. quoteReplacement stops a $ or
   * backslash in kept text from being read as a group reference.
   */
  static String replaceUnknown(String xml, String regex, Set<String> known) {
    Matcher m = Pattern.compile(regex).matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(sb);
    return sb.toString();
  }

  static void writeR(Path gen, String pkg, List<String> symbols, Map<String, String> appValues) throws IOException {
    // The TreeMap sorts the nested classes by resource type. seen keeps only the first line for
    // each type-and-name pair when several AARs share a package.
    Map<String, StringBuilder> types = new TreeMap<>();
    Set<String> seen = new HashSet<>();
    for (String line : symbols) {
      String[] f = line.trim().split(" ", 4);
      if (f.length < 4 || !seen.add(f[1] + " " + f[2])) continue;
      // The app's value is used when aapt assigned one, so the AAR's code refers to the same ids
      // as resources.ap_; otherwise the AAR's own value stays.
      String value = appValues.getOrDefault(f[1] + " " + f[2], f[3]);
      String type = f[0].equals("int[]") ? "int[]" : "int";
      // An array value such as { 0x1, 0x2 } becomes new int[] { 0x1, 0x2 }. The fields aren't
      // final, so they are not compile-time constants that javac would inline.
      if (type.equals("int[]")) value = "new int[] " + value;
      types.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static ").append(type).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
    }
    StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
      src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    }
    src.append("}\n");
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.write(file, src.toString().getBytes(StandardCharsets.UTF_8));
  }

  static void unjar(InputStream in, Path classes, boolean jetify) throws IOException {
    ZipInputStream jar = new ZipInputStream(in);
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
      Path out = classes.resolve(e.getName());
      Files.createDirectories(out.getParent());
      byte[] data = jar.readAllBytes();
      if (jetify && e.getName().endsWith(".class")) data = jetify(data);
      Files.write(out, data);
    }
  }

  /** A copy of arouter-compiler whose support-library names are androidx names. */
  static void jetifyCompiler(Path apt) throws IOException {
    Path in = apt.resolve("arouter-compiler-1.5.2.jar");
    Path out = apt.resolve("arouter-compiler-jetified.jar");
    try (ZipInputStream jar = new ZipInputStream(Files.newInputStream(in));
         ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
        byte[] data = jar.readAllBytes();
        if (e.getName().endsWith(".class")) data = jetify(data);
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
      }
    }
  }

  /**
   * Checks both the slash form of internal names and the dotted form found in string constants.
   * For example, android.support.v4.content.ContextCompat becomes
   * androidx.core.content.ContextCompat, and a name matching no prefix comes back unchanged.
   */
  static String mapName(String name) {
    for (Map.Entry<String, String> m : SUPPORT_TO_ANDROIDX.entrySet()) {
      if (name.startsWith(m.getKey())) return m.getValue() + name.substring(m.getKey().length());
      String dotted = m.getKey().replace('/', '.');
      if (name.startsWith(dotted)) return m.getValue().replace('/', '.') + name.substring(dotted.length());
    }
    return name;
  }

  static byte[] jetify(byte[] data) {
    ClassReader reader = new ClassReader(data);
    ClassWriter writer = new ClassWriter(0);
    reader.accept(new ClassRemapper(writer, new Remapper() {
      @Override public String map(String internalName) { return mapName(internalName); }
      // Besides type references, every String constant goes through mapName, so any literal
      // beginning with one of the prefixes is rewritten; other constants get the default handling.
      @Override public Object mapValue(Object value) {
        return value instanceof String ? mapName((String) value) : super.mapValue(value);
      }
    }), 0);
    return writer.toByteArray();
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order puts each path after its children, so contents are deleted before their
      // folder; a missing directory has already returned early.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
