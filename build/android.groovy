// build/android.groovy -- Android resource/AAR support for a plain Maven build (after ../shared/android-build.md).
// Run by gmavenplus-plugin (goal "execute") in the generate-sources phase of the same `mvn` run;
// needs Debian's `aapt` and `android-framework-res` packages.
//
//  1. AARs -> class path. Every resolved dependency of type "aar" (any scope, transitive included)
//     is unpacked once into target/aars/<groupId>/<artifactId>-<version>/. Its classes.jar then
//     REPLACES the .aar file on Maven's Artifact object and the artifact gets the "jar" handler, so
//     every later mojo (kapt, kotlin:compile, javac, surefire) has classes.jar on its class path.
//     libs/*.jar inside an AAR are added as extra artifacts.
//  2. Jetifier. An AAR whose classes use android.support.* classes it does not define itself
//     (pre-AndroidX, e.g. com.alibaba:arouter-api:1.5.2) is rewritten to AndroidX with Google's
//     jetifier-processor (plugin dependency), as AGP does with android.enableJetifier=true.
//  3. aapt v1 compatibility of the unpacked AAR res/ (AARs are made for aapt2): drop res folders
//     qualified -vNN with NN > android.maxResApi (29 = framework-res.apk), drop format= on
//     <attr name="android:..."> inside <declare-styleable>, <id name="x"/> -> <item type="id">,
//     <dimen>30%</dimen> -> <item type="dimen" format="fraction">, and @id/x -> @+id/x in layouts.
//  4. Manifest. target/android/AndroidManifest.xml = src/main/AndroidManifest.xml plus package /
//     android:versionCode / android:versionName when missing (what Gradle injects from build.gradle;
//     ARouter's init needs versionName). Used by aapt and, via test_config.properties, by Robolectric.
//  5. aapt package: src/main/res (highest priority) + the res/ of every compile/runtime/provided AAR
//     -> target/android/resources.ap_ (read by Robolectric) + target/android/R.txt, and R.java for
//     the app package and for each package in android.extraPackages (full copies, --extra-packages).
//     Skipped when nothing changed since the last run.
//  6. R.java for every AAR package with a non-empty R.txt, holding only that library's symbols with
//     the merged ids (as AGP does; much smaller than giving every library a full copy of R).
//  7. src/main/kotlin and src/test/kotlin become source roots; target/generated-sources/r too.
//  8. Optional: kotlinx.android.synthetic.main.<layout> shims for the layouts in
//     android.syntheticLayouts (extension properties calling findViewById), so old code that
//     imports kotlinx.android.synthetic.main.<layout>.* compiles unchanged.
//
// Properties (pom <properties> or -D):
//   android.aapt             aapt executable                      (default: aapt)
//   android.frameworkRes     framework-res.apk for aapt -I        (default: /usr/share/android-framework-res/framework-res.apk)
//   android.maxResApi        newest -vNN res qualifier kept       (default: 29)
//   android.manifest         app manifest                         (default: src/main/AndroidManifest.xml)
//   android.package / android.versionCode / android.versionName   injected into the manifest when missing
//                                                                  (defaults: none / 1 / ${project.version})
//   android.resDirs          app res dirs, comma separated, highest priority first (default: src/main/res)
//   android.assetsDir        app assets dir                       (default: src/main/assets)
//   android.extraPackages    app code packages with their own R (colon/comma separated)
//   android.sanitizeAppRes   apply the step-3 fixes to a copy of the app's res dirs too (default: true)
//   android.jetify           run Jetifier on pre-AndroidX AARs    (default: true)
//   android.syntheticLayouts layouts that get kotlinx.android.synthetic shims (comma separated)
//   android.excludedSources  list of src/main/java files left out of the build (one path per line, # comments):
//                            src/main/java is then compiled from a copy without them
//   stubs/java, stubs/server stand-ins for outside code (main source root) and the backend stand-in (test source root)
//   stubServer.hosts         host names the backend stand-in answers for (hosts file + certificate in target/stub-server)

import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.security.MessageDigest
import groovy.xml.XmlSlurper
import java.util.zip.ZipFile

def proj = project
def P = { String k, String d ->
    def v = session.userProperties.getProperty(k) ?: proj.properties.getProperty(k)
    (v == null || v.trim().isEmpty()) ? d : v.trim()
}
File baseDir = proj.basedir
File buildDir = new File(proj.build.directory)
File aarRoot = new File(buildDir, 'aars')
File outDir = new File(buildDir, 'android')
File genR = new File(buildDir, 'generated-sources/r')
File genSynthetic = new File(buildDir, 'generated-sources/synthetic')
File apk = new File(outDir, 'resources.ap_')
String aapt = P('android.aapt', 'aapt')
String frameworkRes = P('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
File manifest = new File(baseDir, P('android.manifest', 'src/main/AndroidManifest.xml'))
List<File> appRes = P('android.resDirs', 'src/main/res').split(/[,\s]+/).findAll { it }
        .collect { new File(baseDir, it) }.findAll { it.isDirectory() }
File appAssets = new File(baseDir, P('android.assetsDir', 'src/main/assets'))
List<String> extraPackages = P('android.extraPackages', '').split(/[,:\s]+/).findAll { it } as List

if (!new File(frameworkRes).isFile())
    throw new IllegalStateException("android: ${frameworkRes} not found - apt-get install aapt android-framework-res")

// ---------------------------------------------------------------- 1.-3. AARs: class path, Jetifier, aapt compatibility
final String UNPACK_FORMAT = 'v8'   // bump when the unpack/jetify/sanitize steps change
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) return
            if (e.isDirectory()) { f.mkdirs(); return }
            f.parentFile.mkdirs()
            f.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

// aapt (v1) rejects what aapt2 accepts: a framework attribute re-declared with a format inside a
// <declare-styleable>, e.g. <attr format="dimension" name="android:translationX"/> (ConstraintLayout 2.x).
// The format is redundant there (the framework defines it), so drop it in the unpacked copy.
// aapt also does not know the short form <id name="x"/>, nor a fraction inside <dimen>.
// In layouts, aapt needs an id declared (@+id/x) before a plain reference (@id/x) to it; aapt2 does not
// (Material 1.4 references @id/... ahead of its declaration): turn references into @+id/ there.
// Resource folders qualified for a newer API than framework-res.apk (values-v31 etc.) reference
// framework resources aapt cannot know (@android:color/system_neutral1_1000): drop them, as if the
// library had been built against API 29.
int maxResApi = (P('android.maxResApi', '29')) as int
def sanitizeRes = { File resDir ->
    if (!resDir.isDirectory()) return
    resDir.listFiles().findAll { it.isDirectory() && it.name =~ /-v(\d+)(-|$)/ }.each { File d ->
        int api = (d.name =~ /-v(\d+)(-|$)/)[0][1] as int
        if (api > maxResApi) { d.deleteDir(); log.info("android: dropped ${d} (API ${api} > ${maxResApi})") }
    }
    resDir.eachDir { File d ->
        if (!d.name.startsWith('values')) {
            d.eachFileMatch(~/.*\.xml/) { File f ->
                String t = f.getText('UTF-8')
                String n = t.replaceAll(/="@id\//, '="@+id/')
                if (n != t) { f.setText(n, 'UTF-8') }
            }
            return
        }
        d.eachFileMatch(~/.*\.xml/) { File f ->
            String t = f.getText('UTF-8')
            String n = t.replaceAll(/<attr(\s+)format="[^"]*"\s+name="(android:[^"]+)"/, '<attr$1name="$2"')
                        .replaceAll(/<attr(\s+)name="(android:[^"]+)"\s+format="[^"]*"/, '<attr$1name="$2"')
                        // aapt2 shorthand <id name="x"/> -> <item type="id" name="x"/> (lifecycle 2.6, savedstate 1.2)
                        .replaceAll(/<id(\s+)name="([^"]+)"\s*\/>/, '<item$1type="id" name="$2"/>')
                        // aapt2 accepts a fraction in <dimen> (Material 1.6: <dimen name="m3_fab_corner_size">30%</dimen>)
                        .replaceAll(/<dimen(\s+)name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item$1name="$2" type="dimen" format="fraction">$3</item>')
            if (n != t) { f.setText(n, 'UTF-8'); log.info("android: rewrote aapt2-only syntax in ${f}") }
        }
    }
}

// Jetifier (com.android.tools.build.jetifier:jetifier-processor, a plugin dependency), as AGP runs it
boolean jetifyEnabled = P('android.jetify', 'true') == 'true'
// true when the jar uses android.support.* classes that it does not define itself
// (androidx.core legitimately ships android/support/v4/os/IResultReceiver etc.: leave such jars alone)
def referencesSupportLibrary = { File jar ->
    if (!jar.isFile()) return false
    new ZipFile(jar).withCloseable { z ->
        def classEntries = z.entries().findAll { it.name.endsWith('.class') }
        Set<String> defined = classEntries.collect { it.name - '.class' } as Set
        classEntries.any { e ->
            def m = new String(z.getInputStream(e).bytes, 'ISO-8859-1') =~ /android\/support\/[A-Za-z0-9_\/$]+/
            boolean hit = false
            while (!hit && m.find()) hit = !defined.contains(m.group())
            hit
        }
    }
}
def jetify = { File from, File to ->
    def config = com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig()
    // (config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion)
    def companion = com.android.tools.build.jetifier.processor.Processor.getField('Companion').get(null)
    def processor = companion.createProcessor3(config, false, false, true, false, true, null)
    to.delete()
    processor.transform2([new com.android.tools.build.jetifier.processor.FileMapping(from, to)] as Set, true, true)
    if (!to.isFile()) throw new IllegalStateException("android: jetifier produced no ${to}")
}

List<File> libRes = []
Map<String, List<File>> libPackages = new LinkedHashMap<>()   // library package -> its R.txt files
List<File> libAssets = []
Set extraArtifacts = new LinkedHashSet()
int aarCount = 0
for (a in proj.artifacts) {
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) continue
    aarCount++
    File aar = a.file
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    File stamp = new File(dir, '.unpacked')
    String stampText = aar.absolutePath + ':' + aar.lastModified() + ':' + UNPACK_FORMAT
    if (!stamp.isFile() || stamp.text != stampText) {
        dir.deleteDir(); dir.mkdirs()
        unzip(aar, dir)
        if (jetifyEnabled && referencesSupportLibrary(new File(dir, 'classes.jar'))) {
            // pre-AndroidX library (e.g. ARouter 1.5.2 calls android.support.v4.app.ActivityCompat):
            // run Google's Jetifier on the whole .aar (classes, layouts, manifest) as AGP does
            File jetified = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}-jetified.aar")
            jetify(aar, jetified)
            dir.deleteDir(); dir.mkdirs()
            unzip(jetified, dir)
            log.info("android: jetified ${a.groupId}:${a.artifactId}:${a.version}")
        }
        sanitizeRes(new File(dir, 'res'))
        stamp.text = stampText
    }
    File classes = new File(dir, 'classes.jar')
    if (!classes.isFile()) { // an AAR with resources only: give Maven an empty jar
        classes = new File(dir, 'empty-classes.jar')
        if (!classes.isFile()) new java.util.jar.JarOutputStream(new FileOutputStream(classes), new java.util.jar.Manifest()).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { File j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '--' + j.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, jarHandler)
        x.file = j
        extraArtifacts << x
    }
    if (a.scope in ['compile', 'runtime', 'provided', 'system']) {
        File res = new File(dir, 'res')
        if (res.isDirectory() && res.list().length > 0) libRes << res
        File assets = new File(dir, 'assets')
        if (assets.isDirectory() && assets.list().length > 0) libAssets << assets
        File rtxt = new File(dir, 'R.txt')
        File am = new File(dir, 'AndroidManifest.xml')
        if (rtxt.isFile() && rtxt.length() > 0 && am.isFile()) {
            def m = am.text =~ /package\s*=\s*"([^"]+)"/
            if (m.find()) libPackages.computeIfAbsent(m.group(1), { [] }) << rtxt
        }
    }
}
if (!extraArtifacts.isEmpty()) {
    // MavenProject keeps the resolved set privately; later mojos re-filter it, so add there.
    Set resolved = new LinkedHashSet(proj.@resolvedArtifacts ?: proj.artifacts)
    resolved.addAll(extraArtifacts)
    proj.resolvedArtifacts = resolved
}
log.info("android: ${aarCount} AARs -> classes.jar on the class path (${extraArtifacts.size()} extra libs/*.jar), " +
        "${libRes.size()} res dirs, ${libPackages.size()} library R packages")

// ---------------------------------------------------------------- 4.-7. manifest, aapt, R classes, source roots
// The manifest Robolectric and aapt see: src/main/AndroidManifest.xml plus what Gradle would inject from
// build.gradle (package / versionCode / versionName) when missing. ARouter needs versionName:
// PackageUtils.isNewVersion() calls versionName.equals(...) and ARouter.init() fails on null.
String manifestText = manifest.getText('UTF-8')
def injectAttr = { String text, String attr, String value ->
    if (value == null || text =~ /${attr}\s*=/) return text
    text.replaceFirst(/<manifest(\s)/, "<manifest ${attr}=\"${value}\"\$1")
}
manifestText = injectAttr(manifestText, 'package', P('android.package', null))
manifestText = injectAttr(manifestText, 'android:versionCode', P('android.versionCode', '1'))
manifestText = injectAttr(manifestText, 'android:versionName', P('android.versionName', proj.version))
outDir.mkdirs()
File mergedManifest = new File(outDir, 'AndroidManifest.xml')
if (!mergedManifest.isFile() || mergedManifest.getText('UTF-8') != manifestText) mergedManifest.setText(manifestText, 'UTF-8')
manifest = mergedManifest
String appPackage = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
// app code packages (android.extraPackages) get a full copy of R from aapt (--extra-packages);
// library packages get an R with only the symbols listed in their AAR's R.txt (as AGP does), written below
Set<String> rPackages = new LinkedHashSet<>(extraPackages)
rPackages.remove(appPackage)
libPackages.keySet().removeAll(rPackages + [appPackage])

// aapt takes one -A: merge app + library assets into one folder when there are any
File assetsDir = null
if (appAssets.isDirectory() || !libAssets.isEmpty()) {
    assetsDir = new File(outDir, 'assets')
    assetsDir.deleteDir(); assetsDir.mkdirs()
    (libAssets.reverse() + (appAssets.isDirectory() ? [appAssets] : [])).each { File src ->
        src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
            File t = new File(assetsDir, src.toPath().relativize(f.toPath()).toString())
            t.parentFile.mkdirs(); t.bytes = f.bytes
        }
    }
}

// Optionally run the same aapt2 -> aapt fixes over a copy of the app's own res dirs
// (android.sanitizeAppRes, default true), e.g. for layouts that reference @id/x before declaring @+id/x.
List<File> aaptAppRes = appRes
if (P('android.sanitizeAppRes', 'true') == 'true') {
    aaptAppRes = []
    appRes.eachWithIndex { File src, int i ->
        File copy = new File(outDir, "app-res/${i}")
        copy.deleteDir(); copy.mkdirs()
        src.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
            File t = new File(copy, src.toPath().relativize(f.toPath()).toString())
            t.parentFile.mkdirs()
            java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
        }
        sanitizeRes(copy)
        aaptAppRes << copy
    }
}

List<String> cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                    '-M', manifest.path, '-I', frameworkRes,
                    '-J', genR.path, '-F', apk.path, '--output-text-symbols', outDir.path]
(aaptAppRes + libRes).each { cmd += ['-S', it.path] }
if (assetsDir != null) cmd += ['-A', assetsDir.path]
if (!rPackages.isEmpty()) cmd += ['--extra-packages', rPackages.join(':')]

// R.java for each library package: the symbols of its R.txt, with the ids of the merged R.txt
def writeLibraryRClasses = { File appRTxt, Map<String, List<File>> packages, File outRoot ->
    Map<String, String[]> table = [:]   // "type name" -> [javaType, value]
    appRTxt.eachLine('UTF-8') { String line ->
        def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
        if (m.matches()) table["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)] as String[]
    }
    int missing = 0, written = 0
    packages.each { String pkg, List<File> rtxts ->
        Map<String, Set<String>> byType = new TreeMap<>()
        rtxts.each { File f ->
            f.eachLine('UTF-8') { String line ->
                def m = line =~ /^(int\[\]|int) (\w+) (\w+) /
                if (m.find()) byType.computeIfAbsent(m.group(2), { new LinkedHashSet<String>() }) << m.group(3)
            }
        }
        StringBuilder sb = new StringBuilder("/* generated by build/android.groovy from R.txt */\npackage ${pkg};\n\npublic final class R {\n    private R() {}\n")
        byType.each { String type, Set<String> names ->
            sb << "    public static final class ${type} {\n        private ${type}() {}\n"
            names.each { String name ->
                String[] v = table["${type} ${name}".toString()]
                if (v == null) { missing++; return }
                sb << "        public static final ${v[0]} ${name} = ${v[1]};\n"
                written++
            }
            sb << "    }\n"
        }
        sb << "}\n"
        File out = new File(outRoot, pkg.replace('.', '/') + '/R.java')
        out.parentFile.mkdirs()
        out.setText(sb.toString(), 'UTF-8')
    }
    log.info("android: R for ${packages.size()} library packages (${written} symbols" + (missing ? ", ${missing} not in merged resources" : '') + ')')
}

// skip aapt when nothing changed since the last run (same command line, no newer input file)
String fingerprint = MessageDigest.getInstance('SHA-1').digest((cmd + libPackages.keySet()).join('\u0000').bytes).encodeHex().toString()
File fpFile = new File(outDir, 'aapt.fingerprint')
long newestInput = ([manifest] + (appRes + libRes).collectMany { d ->
    def l = []; d.eachFileRecurse(groovy.io.FileType.FILES) { l << it }; l
}).collect { it.lastModified() }.max()
boolean upToDate = apk.isFile() && genR.isDirectory() && fpFile.isFile() && fpFile.text == fingerprint &&
        apk.lastModified() >= newestInput
if (upToDate) {
    log.info("android: resources up to date (${apk})")
} else {
    genR.deleteDir(); genR.mkdirs(); outDir.mkdirs()
    log.info("android: aapt package, ${appRes.size() + libRes.size()} res dirs, full R for ${appPackage} + ${rPackages.size()} app packages")
    def pb = new ProcessBuilder(cmd).redirectErrorStream(true)
    def proc
    try { proc = pb.start() } catch (IOException e) {
        throw new IllegalStateException("android: cannot run '${aapt}' - apt-get install aapt android-framework-res", e)
    }
    String out = proc.inputStream.text
    int rc = proc.waitFor()
    if (rc != 0) {
        log.error(out)
        throw new IllegalStateException("android: aapt failed (exit ${rc}); command: ${cmd.join(' ')}")
    }
    if (out.trim()) log.debug(out)
    writeLibraryRClasses(new File(outDir, 'R.txt'), libPackages, genR)
    fpFile.text = fingerprint
}
proj.addCompileSourceRoot(genR.path)
// first-commit files that do not compile yet: compile a copy of src/main/java without them
File mainJava = new File(baseDir, 'src/main/java')
File excludedList = new File(baseDir, P('android.excludedSources', 'build/excluded-sources.txt'))
if (excludedList.isFile()) {
    Set<String> excluded = excludedList.readLines('UTF-8').collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } as Set
    File filtered = new File(buildDir, 'filtered-sources/java')
    filtered.deleteDir(); filtered.mkdirs()
    int kept = 0
    mainJava.eachFileRecurse(groovy.io.FileType.FILES) { File f ->
        String rel = mainJava.toPath().relativize(f.toPath()).toString().replace('\\', '/')
        if (excluded.contains(rel)) return
        File t = new File(filtered, rel)
        t.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), t.toPath(), java.nio.file.StandardCopyOption.COPY_ATTRIBUTES)
        kept++
    }
    proj.compileSourceRoots.remove(mainJava.path)
    proj.compileSourceRoots.remove(mainJava.absolutePath)
    proj.addCompileSourceRoot(filtered.path)
    log.info("android: compiling ${kept} files of src/main/java, ${excluded.size()} left out (${excludedList})")
}
// stand-ins for outside code (stubs/java) and the backend stand-in the tests and the start command run (stubs/server)
File stubs = new File(baseDir, 'stubs/java')
if (stubs.isDirectory()) proj.addCompileSourceRoot(stubs.path)
File stubServer = new File(baseDir, 'stubs/server')
if (stubServer.isDirectory()) proj.addTestCompileSourceRoot(stubServer.path)
// The backend stand-in's TLS setting (stubServer.hosts, README "Backend stand-in"): target/stub-server/hosts
// maps each host name the code uses to 127.0.0.1 (-Djdk.net.hosts.file), keystore.p12 holds a self-signed
// certificate for those names made by keytool, truststore.p12 its certificate (-Djavax.net.ssl.trustStore).
// Remade only when the host list changes.
List<String> stubHosts = P('stubServer.hosts', '').split(/[,\s]+/).findAll { it } as List
String stubIp = P('stubServer.ip', '127.0.0.1') // another loopback address lets test runs of two checkouts go side by side
File stubDir = new File(buildDir, 'stub-server')
File stubStamp = new File(stubDir, 'hosts.stamp')
if (!stubHosts.isEmpty() && !(stubStamp.isFile() && stubStamp.text == stubIp + ',' + stubHosts.join(','))) {
    stubDir.deleteDir(); stubDir.mkdirs()
    String keytool = new File(System.getProperty('java.home'), 'bin/keytool').path
    def keytoolRun = { List<String> kcmd ->
        Process pr = new ProcessBuilder(kcmd).directory(stubDir).redirectErrorStream(true).start()
        String out = pr.inputStream.text
        if (pr.waitFor() != 0) throw new IllegalStateException("stub-server: ${kcmd[1]} failed: ${out}")
    }
    keytoolRun([keytool, '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-keysize', '2048', '-validity', '3650',
         '-dname', 'CN=stub-server', '-ext', 'SAN=' + stubHosts.collect { "dns:${it}" }.join(','),
         '-keystore', 'keystore.p12', '-storetype', 'PKCS12', '-storepass', 'changeit', '-keypass', 'changeit'])
    keytoolRun([keytool, '-exportcert', '-alias', 'stub', '-keystore', 'keystore.p12', '-storepass', 'changeit', '-file', 'stub.crt'])
    keytoolRun([keytool, '-importcert', '-noprompt', '-alias', 'stub', '-file', 'stub.crt',
         '-keystore', 'truststore.p12', '-storetype', 'PKCS12', '-storepass', 'changeit'])
    new File(stubDir, 'hosts').text = "127.0.0.1 localhost\n" + stubHosts.collect { "${stubIp} ${it}\n" }.join('')
    stubStamp.text = stubIp + ',' + stubHosts.join(',')
    log.info("stub-server: certificate and hosts file for ${stubHosts.size()} host names in ${stubDir}")
}
// Kotlin sources live beside Java sources: make src/main/kotlin and src/test/kotlin source roots so that
// kapt, kotlin:compile (which reads project.compileSourceRoots when no <sourceDirs> is set) and javac all see them.
File mainKotlin = new File(baseDir, 'src/main/kotlin')
if (mainKotlin.isDirectory()) proj.addCompileSourceRoot(mainKotlin.path)
File testKotlin = new File(baseDir, 'src/test/kotlin')
if (testKotlin.isDirectory()) proj.addTestCompileSourceRoot(testKotlin.path)

// ---------------------------------------------------------------- 8. kotlinx.android.synthetic shims
// For each layout named in android.syntheticLayouts, write
//   package kotlinx.android.synthetic.main.<layout>
//   val Activity.<id>: <ViewClass>  / val Fragment.<id> / val View.<id>
// so that old `import kotlinx.android.synthetic.main.<layout>.*` code compiles unchanged.
List<String> synthLayouts = P('android.syntheticLayouts', '').split(/[,\s]+/).findAll { it } as List
genSynthetic.deleteDir()
if (!synthLayouts.isEmpty()) {
    Map<String, String> widgetPkg = [View: 'android.view', ViewStub: 'android.view', SurfaceView: 'android.view',
                                     TextureView: 'android.view', WebView: 'android.webkit']
    synthLayouts.each { String layout ->
        File xml = appRes.collect { new File(it, "layout/${layout}.xml") }.find { it.isFile() }
        if (xml == null) throw new IllegalStateException("android: layout ${layout} not found for synthetic shim")
        def root = new XmlSlurper(false, true).parse(xml)
        def views = []
        def walk
        walk = { node ->
            String id = node.attributes().find { k, v -> String n = k.toString(); n == 'id' || n.endsWith(':id') || n.endsWith('}id') }?.value
            if (id != null && id.startsWith('@+id/')) {
                String tag = node.name()
                String cls = tag.contains('.') ? tag :
                        (tag in ['include', 'merge', 'fragment', 'layout'] ? 'android.view.View' :
                                "${widgetPkg[tag] ?: 'android.widget'}.${tag}")
                views << [id.substring(5), cls]
            }
            node.children().each { walk(it) }
        }
        walk(root)
        StringBuilder sb = new StringBuilder()
        sb << "@file:Suppress(\"UNCHECKED_CAST\", \"DEPRECATION\")\n"
        sb << "package kotlinx.android.synthetic.main.${layout}\n\n"
        sb << "import ${appPackage}.R\n\n"
        views.unique { it[0] }.each { id, cls ->
            sb << "inline val android.app.Activity.${id}: ${cls} get() = findViewById<${cls}>(R.id.${id})!!\n"
            sb << "inline val androidx.fragment.app.Fragment.${id}: ${cls} get() = view!!.findViewById<${cls}>(R.id.${id})!!\n"
            sb << "inline val android.view.View.${id}: ${cls} get() = findViewById<${cls}>(R.id.${id})!!\n"
        }
        File f = new File(genSynthetic, "kotlinx/android/synthetic/main/${layout}/${layout}.kt")
        f.parentFile.mkdirs()
        f.text = sb.toString()
    }
    proj.addCompileSourceRoot(genSynthetic.path)
    log.info("android: kotlinx.android.synthetic shims for ${synthLayouts}")
}
