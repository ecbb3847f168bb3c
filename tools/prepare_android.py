#!/usr/bin/env python3
"""Run by Maven in generate-sources. Unpacks the classes of the AARs that Maven copied to target/aars into
target/classes, writes a non-final R class with fresh ids for each AAR's package (their R.txt holds only 0x0)
and makes the app's R class and resource package with Debian's aapt."""
import glob, io, os, re, subprocess, zipfile

next_id = 0x7e000000
for aar in sorted(glob.glob("target/aars/*.aar")):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        if "classes.jar" in names:
            zipfile.ZipFile(io.BytesIO(z.read("classes.jar"))).extractall("target/classes")
        if "R.txt" not in names:
            continue
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
        classes = {}
        for line in z.read("R.txt").decode().splitlines():
            kind, kind_type, name, value = line.split(" ", 3)
            if kind == "int[]":
                count = len(value.strip("{} ").split(",")) if value.strip("{} ") else 0
                value = "{ " + ", ".join(hex(next_id + i) for i in range(count)) + " }"
                next_id += count
            elif kind_type != "styleable":
                value = hex(next_id)
                next_id += 1
            classes.setdefault(kind_type, []).append(f"        public static {kind} {name} = {value};")
        folder = "target/r/" + package.replace(".", "/")
        os.makedirs(folder, exist_ok=True)
        body = "\n".join(f"    public static final class {t} {{\n" + "\n".join(f) + "\n    }" for t, f in classes.items())
        with open(folder + "/R.java", "w") as out:
            out.write(f"package {package};\n\npublic final class R {{\n{body}\n}}\n")

subprocess.run(["aapt", "package", "-f", "-m", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target/r", "-F", "target/res.ap_"],
               check=True)
