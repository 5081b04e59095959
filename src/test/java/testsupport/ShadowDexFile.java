package testsupport;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no dex files: ARouter's LogisticsCenter scans the APK with dalvik.system.DexFile
 * (ClassUtils.getFileNameByPackageName) and finds nothing. This shadow makes "the dex" list the
 * classes of the test class path in ARouter's generated package, so ARouter.init() registers the
 * shipped ARouter$$Root$$* / $$Providers$$* / $$Interceptors$$* classes exactly as on a device.
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private static final String PACKAGE_DIR = "com/alibaba/android/arouter/routes/";
    private static volatile List<String> cached;

    @Implementation
    protected void __constructor__(String fileName) {}

    @Implementation
    protected void __constructor__(File file) {}

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(routeClasses());
    }

    @Implementation
    protected void close() {}

    static List<String> routeClasses() {
        if (cached == null) {
            TreeSet<String> names = new TreeSet<>();
            for (String entry : classPath()) {
                File f = new File(entry);
                try {
                    if (f.isDirectory()) {
                        Path dir = f.toPath().resolve(PACKAGE_DIR);
                        if (Files.isDirectory(dir)) {
                            try (Stream<Path> s = Files.list(dir)) {
                                s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".class"))
                                        .forEach(n -> names.add(toClassName(PACKAGE_DIR + n)));
                            }
                        }
                    } else if (f.isFile() && f.getName().endsWith(".jar")) {
                        try (JarFile jar = new JarFile(f)) {
                            for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                                String n = e.nextElement().getName();
                                if (n.startsWith(PACKAGE_DIR) && n.endsWith(".class")
                                        && n.indexOf('/', PACKAGE_DIR.length()) < 0) {
                                    names.add(toClassName(n));
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            cached = new ArrayList<>(names);
        }
        return cached;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static List<String> classPath() {
        List<String> out = new ArrayList<>();
        ClassLoader cl = ShadowDexFile.class.getClassLoader();
        if (cl instanceof URLClassLoader) {
            for (URL u : ((URLClassLoader) cl).getURLs()) {
                if ("file".equals(u.getProtocol())) {
                    try {
                        out.add(Paths.get(u.toURI()).toString());
                    } catch (Exception e) {
                        out.add(u.getPath());
                    }
                }
            }
        }
        for (String p : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!p.isEmpty()) out.add(p);
        }
        return out;
    }
}
