#!/usr/bin/env python3
"""The build's step before the compilers (Maven runs it in generate-sources).

1. Stages the sources: src/main/java and stubs/ are copied to target/staged/main, less every
   path named in tools/excluded.txt (the staged build's exclusion list; a line ending in '/'
   names a folder). Both compilers read the staged copy.
2. Unpacks each AAR that Maven copied to target/aar: its classes.jar (and libs/*.jar) into
   target/classes, its res/ into target/aar-res/<name>/res, patched where aapt v1 rejects it.
3. Runs Debian's aapt on the manifest, src/main/res and the AARs' res: R.java for the app's
   package and every other R package the code imports, and target/resources.ap_, which
   Robolectric reads (target/test-classes/com/android/tools/test_config.properties).
4. Generates the ViewBinding classes from src/main/res/layout, as the Android build does, each in
   the `<package>.databinding` package its users import.

With --arouter CLASSPATH (Maven runs it in process-classes, after the compilers): runs ARouter's
annotation processor over the compiled classes that carry @Route or @Autowired and compiles the route
tables and ...$$ARouter$$Autowired classes it writes into target/classes. The processor is jetified
first, as the Android build's Jetifier does (it reads android.support.v4.app.Fragment as
androidx.fragment.app.Fragment).
"""
import glob
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
STAGED = os.path.join(TARGET, "staged", "main")
SOURCE_ROOTS = ["src/main/java", "stubs"]
EXCLUDED = os.path.join(ROOT, "tools", "excluded.txt")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.chideandroid.server.ctsbreeze"
# R packages that the code imports besides the manifest's own.
EXTRA_R_PACKAGES = [
    "com.quavafen.callmodule", "com.test.rommatch", "com.xm.ark", "com.xm.ark.support",
    "com.xm.ark.base", "com.xm.ark.baiducore", "com.xm.push", "com.xm.cikecallshow",
    "com.quavafen.launch", "com.obraren.tool.statistics",
]
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def read_excluded():
    entries = []
    with open(EXCLUDED, encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                entries.append(line)
    return entries


def stage_sources():
    excluded = read_excluded()
    files = set(e for e in excluded if not e.endswith("/"))
    folders = tuple(e for e in excluded if e.endswith("/"))
    shutil.rmtree(STAGED, ignore_errors=True)
    count = 0
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for folder, _, names in os.walk(base):
            for name in names:
                path = os.path.join(folder, name)
                rel = os.path.relpath(path, ROOT)
                if rel in files or rel.startswith(folders):
                    continue
                dest = os.path.join(STAGED, os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copy2(path, dest)
                count += 1
    print(f"prepare: staged {count} source files")


# ---------------------------------------------------------------- AARs

def patch_values(text):
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # aapt v1 rejects a format on an android: attribute inside a styleable
    text = re.sub(r"<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # android:lStar is newer than the framework aapt compiles against
    text = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", text)
    return text


def patch_res(res_dir):
    macros = {}
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name, value in re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", f.read()):
                macros[name] = value
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        original = text
        if folder.startswith("values"):
            text = patch_values(text)
            text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)
        if folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        for name, value in macros.items():
            text = text.replace("@macro/" + name, value)
        if re.search(r"-v(3[1-9]|[4-9][0-9])\b", folder):
            text = re.sub(r"@android:color/system_[a-z0-9_]+", "@android:color/black", text)
            text = re.sub(r"\s*android:lStar=\"[^\"]*\"", "", text)
            text = re.sub(r"<item name=\"android:lStar\">[^<]*</item>", "", text)
        if text != original:
            with open(path, "w", encoding="utf-8") as f:
                f.write(text)


def unpack_aars():
    newest = {}
    for aar in glob.glob(os.path.join(TARGET, "aar", "*.aar")):
        # one version an artifact: an older copy stays in target/aar when the pom's version changes
        base = re.sub(r"-\d[^-]*(-[A-Za-z][\w.]*)?\.aar$", "", os.path.basename(aar))
        if base not in newest or os.path.getmtime(aar) > os.path.getmtime(newest[base]):
            newest[base] = aar
    aars = sorted(newest.values())
    res_root = os.path.join(TARGET, "aar-res")
    stamp = os.path.join(res_root, ".stamp")
    listing = "\n".join(os.path.basename(a) for a in aars)
    fresh = not (os.path.exists(stamp) and open(stamp).read() == listing
                 and os.path.exists(os.path.join(TARGET, "classes", ".aar-stamp")))
    classes = os.path.join(TARGET, "classes")
    res_dirs, packages = [], []
    if fresh:
        shutil.rmtree(res_root, ignore_errors=True)
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read("AndroidManifest.xml").decode("utf-8") if "AndroidManifest.xml" in names else ""
            package = re.search(r"package=\"([^\"]+)\"", manifest)
            r_txt = z.read("R.txt").decode("utf-8").strip() if "R.txt" in names else ""
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
            if package and (r_txt or has_res):
                packages.append(package.group(1))
            dest = os.path.join(res_root, name)
            if has_res:
                res_dirs.append(os.path.join(dest, "res"))
            if not fresh:
                continue
            for entry in names:
                if entry.startswith("res/") and not entry.endswith("/"):
                    z.extract(entry, dest)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = z.extract(entry, dest)
                    with zipfile.ZipFile(jar) as j:
                        for member in j.namelist():
                            if (not member.startswith("META-INF/") or member.startswith("META-INF/services/")
                                    or member.endswith(".kotlin_module")):
                                j.extract(member, classes)
                                if name.startswith("arouter-api") and member.endswith(".class"):
                                    jetify_class(os.path.join(classes, member))
        if fresh and has_res:
            patch_res(os.path.join(dest, "res"))
    if fresh:
        os.makedirs(res_root, exist_ok=True)
        with open(stamp, "w") as f:
            f.write(listing)
        os.makedirs(classes, exist_ok=True)
        with open(os.path.join(classes, ".aar-stamp"), "w") as f:
            f.write(listing)
    print(f"prepare: {len(aars)} AARs, {len(res_dirs)} with resources")
    return res_dirs, packages


# ---------------------------------------------------------------- aapt

def resources_digest(res_dirs, extra):
    digest = hashlib.sha256()
    for root in (RES, ASSETS):
        for folder, dirs, names in os.walk(root):
            dirs.sort()
            for name in sorted(names):
                path = os.path.join(folder, name)
                digest.update(os.path.relpath(path, ROOT).encode())
                with open(path, "rb") as f:
                    digest.update(f.read())
    for path in (MANIFEST, os.path.abspath(__file__)):
        with open(path, "rb") as f:
            digest.update(f.read())
    digest.update("\n".join(res_dirs + extra).encode())
    return digest.hexdigest()


def run_aapt(res_dirs, packages):
    """R is compiled here, once for each state of the resources, into target/r-classes, which is
    copied into target/classes: the compilers see it on their class path."""
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    r_classes = os.path.join(TARGET, "r-classes")
    stamp = os.path.join(TARGET, "r-classes.stamp")
    extra = [p for p in dict.fromkeys(EXTRA_R_PACKAGES + packages) if p != APP_PACKAGE]
    digest = resources_digest(res_dirs, extra)
    # javac once compiled R itself and deletes what it listed then: forget that list
    status = os.path.join(TARGET, "maven-status", "maven-compiler-plugin", "compile")
    for listing in glob.glob(os.path.join(status, "**", "*.lst"), recursive=True):
        if "/R.class" in open(listing).read() or "generated-sources/r/" in open(listing).read():
            shutil.rmtree(status, ignore_errors=True)
            break
    if os.path.exists(stamp) and open(stamp).read() == digest and os.path.isdir(r_classes):
        shutil.copytree(r_classes, os.path.join(TARGET, "classes"), dirs_exist_ok=True)
        write_test_config()
        print("prepare: resources unchanged, R reused")
        return
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", RES]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-J", r_dir, "--extra-packages", ":".join(extra),
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: aapt failed")
    for path in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r"/\*\*.*?\*/\s*", "", text, flags=re.S)
        # core reads ColorStateListItem_android_lStar, an attribute aapt v1 cannot know
        m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
        if m and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(m.group(0), m.group(0) +
                                f"\n        public static final int ColorStateListItem_android_lStar={m.group(1)};")
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    shutil.rmtree(r_classes, ignore_errors=True)
    sources = glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True)
    result = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                             "-d", r_classes] + sources, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("prepare: javac failed on R")
    shutil.copytree(r_classes, os.path.join(TARGET, "classes"), dirs_exist_ok=True)
    with open(stamp, "w") as f:
        f.write(digest)
    write_test_config()
    print("prepare: R and resources.ap_ written")


def write_test_config():
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=" + os.path.join(TARGET, "resources.ap_") + "\n")


# ---------------------------------------------------------------- ViewBinding

def camel(name, upper):
    parts = [p for p in name.split("_") if p]
    text = "".join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


VIEW_PACKAGES = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}


def view_type(element):
    tag = element.tag
    if tag == "view":
        tag = element.get("class")
    if "." in tag:
        return tag
    return VIEW_PACKAGES.get(tag, "android.widget") + "." + tag


def binding_users():
    users = {}
    pattern = re.compile(r"([a-zA-Z_][\w.]*)\.databinding\.(\w+Binding)\b")
    for folder, _, names in os.walk(STAGED):
        for name in names:
            with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                for package, cls in pattern.findall(f.read()):
                    users.setdefault(cls, set()).add(package + ".databinding")
    return users


def generate_bindings():
    out = os.path.join(TARGET, "generated-sources", "binding")
    shutil.rmtree(out, ignore_errors=True)
    users = binding_users()
    layouts = {os.path.basename(p)[:-4]: p for p in sorted(glob.glob(os.path.join(RES, "layout", "*.xml")))}
    # a binding's <include>s with an id become bindings in its package too
    pending = [(camel(name, True) + "Binding", name) for name in layouts]
    while pending:
        cls, layout = pending.pop()
        for element in ElementTree.parse(layouts[layout]).getroot().iter("include"):
            included = element.get("layout", "").split("/", 1)[-1]
            if element.get(ANDROID_NS + "id") and included in layouts:
                included_cls = camel(included, True) + "Binding"
                missing = users.get(cls, set()) - users.get(included_cls, set())
                if missing:
                    users.setdefault(included_cls, set()).update(missing)
                    pending.append((included_cls, included))
    count = 0
    for layout, path in layouts.items():
        cls = camel(layout, True) + "Binding"
        for package in sorted(users.get(cls, ())):
            write_binding(out, package, cls, layout, ElementTree.parse(path).getroot(), users)
            count += 1
    print(f"prepare: {count} binding classes")


def write_binding(out, package, cls, layout, root, users):
    fields = []
    for element in root.iter():
        view_id = element.get(ANDROID_NS + "id")
        if not view_id or "/" not in view_id or element.tag in ("fragment", "requestFocus"):
            continue
        id_name = view_id.split("/", 1)[1]
        if element.tag == "include":
            included = element.get("layout").split("/", 1)[1]
            fields.append((camel(id_name, False), camel(included, True) + "Binding", id_name, True))
        else:
            fields.append((camel(id_name, False), view_type(element), id_name, False))
    if root.tag == "merge":
        raise SystemExit(f"prepare: {layout}.xml: a <merge> root is not handled")
    root_type = view_type(root)
    lines = [f"// Generated by tools/prepare.py from res/layout/{layout}.xml: do not edit.",
             f"package {package};", "",
             "import android.view.LayoutInflater;", "import android.view.View;",
             "import android.view.ViewGroup;", "import androidx.viewbinding.ViewBinding;",
             f"import {APP_PACKAGE}.R;", "",
             f"public final class {cls} implements ViewBinding {{",
             f"  private final {root_type} rootView;"]
    for field, ftype, _, _ in fields:
        lines.append(f"  public final {ftype} {field};")
    params = ", ".join([f"{root_type} rootView"] + [f"{t} {f}" for f, t, _, _ in fields])
    lines += ["", f"  private {cls}({params}) {{", "    this.rootView = rootView;"]
    lines += [f"    this.{f} = {f};" for f, _, _, _ in fields]
    lines += ["  }", "", "  @Override", f"  public {root_type} getRoot() {{", "    return rootView;", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater) {{",
              "    return inflate(inflater, null, false);", "  }", "",
              f"  public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{",
              f"    View root = inflater.inflate(R.layout.{layout}, parent, false);",
              "    if (attachToParent) {", "      parent.addView(root);", "    }",
              "    return bind(root);", "  }", "",
              f"  public static {cls} bind(View rootView) {{"]
    for field, ftype, id_name, include in fields:
        lines.append(f"    View {field}View = rootView.findViewById(R.id.{id_name});")
        lines.append(f"    if ({field}View == null) {{")
        lines.append(f"      throw new NullPointerException(\"Missing required view with ID: \" + rootView.getResources().getResourceName(R.id.{id_name}));")
        lines.append("    }")
    args = ", ".join([f"({root_type}) rootView"] + [
        (f"{t}.bind({f}View)" if inc else f"({t}) {f}View") for f, t, _, inc in fields])
    lines += [f"    return new {cls}({args});", "  }", "}", ""]
    dest = os.path.join(out, *package.split("."), cls + ".java")
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    with open(dest, "w", encoding="utf-8") as f:
        f.write("\n".join(lines))


# ---------------------------------------------------------------- ARouter

PROCESSORS = os.path.join(TARGET, "processors")
AROUTER_JARS = ["arouter-compiler.jar", "arouter-annotation.jar", "javapoet.jar",
                "commons-lang3.jar", "commons-collections4.jar", "fastjson.jar"]
JETIFY = [("android.support.v4.app.Fragment", "androidx.fragment.app.Fragment")]


def jetify(src, dest):
    """Rewrites the support-library class names in the jar's constant pools (CONSTANT_Utf8 entries)."""
    def utf8(name):
        data = name.encode("utf-8")
        return b"\x01" + len(data).to_bytes(2, "big") + data
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest + ".tmp", "w", zipfile.ZIP_DEFLATED) as zout:
        for info in zin.infolist():
            data = zin.read(info.filename)
            if info.filename.endswith(".class"):
                for old, new in JETIFY:
                    data = data.replace(utf8(old), utf8(new))
            zout.writestr(info, data)
    os.replace(dest + ".tmp", dest)


# arouter-api is built on the support library; its classes name these AndroidX successors instead
JETIFY_CLASSES = [(b"android/support/v4/app/ActivityCompat", b"androidx/core/app/ActivityCompat"),
                  (b"android/support/v4/app/ActivityOptionsCompat", b"androidx/core/app/ActivityOptionsCompat"),
                  (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"),
                  (b"android/support/annotation/", b"androidx/annotation/")]


def jetify_class(path):
    """Rewrites the support-library names in a class file's constant pool (its UTF-8 entries)."""
    data = open(path, "rb").read()
    count = int.from_bytes(data[8:10], "big")
    out, i, index = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY_CLASSES:
                text = text.replace(old, new)
            out += b"\x01" + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[i:]
    with open(path, "wb") as f:
        f.write(out)


def annotated_classes(annotations):
    """Binary names of the staged top-level classes whose file carries one of the annotations."""
    names = []
    for folder, _, files in os.walk(STAGED):
        for name in files:
            if not name.endswith((".kt", ".java")):
                continue
            with open(os.path.join(folder, name), encoding="utf-8", errors="replace") as f:
                text = f.read()
            if not any(a in text for a in annotations):
                continue
            package = re.search(r"^package\s+([\w.]+)", text, re.M)
            prefix = package.group(1) + "." if package else ""
            for cls in re.findall(r"^(?:[a-z]+\s+)*class\s+`?([\w$]+)", text, re.M):
                names.append(prefix + cls)
    return sorted(set(names))


def jetified_arouter():
    jars = [os.path.join(PROCESSORS, j) for j in AROUTER_JARS]
    if not all(os.path.exists(j) for j in jars):
        sys.exit("prepare: ARouter's processor jars are missing from target/processors")
    jetified = os.path.join(PROCESSORS, "jetified", "arouter-compiler.jar")
    os.makedirs(os.path.dirname(jetified), exist_ok=True)
    if not os.path.exists(jetified) or os.path.getmtime(jetified) < os.path.getmtime(jars[0]):
        jetify(jars[0], jetified)
    return [jetified] + jars[1:]


def run_arouter(classpath):
    """After the compilers: runs ARouter's processor over the compiled classes that carry @Route or
    @Autowired (javac takes class names for annotation processing) and compiles what it writes."""
    processor_path = jetified_arouter()
    classes = annotated_classes(("@Route", "@Autowired"))
    out = os.path.join(TARGET, "generated-sources", "arouter")
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    classes_dir = os.path.join(TARGET, "classes")
    cp = os.pathsep.join([classes_dir] + [e for e in classpath.split(os.pathsep) if e and e != classes_dir])
    if classes:
        args = os.path.join(TARGET, "arouter-javac-args")
        with open(args, "w", encoding="utf-8") as f:
            f.write("\n".join(["-proc:only", "-nowarn", "-processorpath", os.pathsep.join(processor_path),
                               "-AAROUTER_MODULE_NAME=app", "-cp", cp, "-s", out] + classes) + "\n")
        subprocess.run(["javac", "@" + args], check=True)
    generated = sorted(glob.glob(os.path.join(out, "**", "*.java"), recursive=True))
    if generated:
        args = os.path.join(TARGET, "arouter-javac-args")
        with open(args, "w", encoding="utf-8") as f:
            f.write("\n".join(["-nowarn", "-proc:none", "--release", "17", "-cp", cp, "-d", classes_dir]
                              + generated) + "\n")
        subprocess.run(["javac", "@" + args], check=True)
    print(f"prepare: ARouter processed {len(classes)} classes, compiled {len(generated)} generated files")


def main():
    if len(sys.argv) > 2 and sys.argv[1] == "--arouter":
        run_arouter(sys.argv[2])
        return
    stage_sources()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    generate_bindings()


if __name__ == "__main__":
    main()
