#!/usr/bin/env python3
"""Makes R and the resource table with Debian's aapt, as the Android build would.

The app's res/ and the libraries' res/ (from build/android-libs/target/aars) go through aapt
once; the app's R comes from aapt, each library's R from its R.txt with the ids that aapt gave.
aapt is API 29's: library resources that it can't read (newer tags and attributes) are
dropped or rewritten in a copy first.
Usage: gen-r.py ROOT AARS OUT
"""
import os, re, shutil, subprocess, sys

root, aars, out = sys.argv[1:4]
framework = '/usr/share/android-framework-res/framework-res.apk'
skip_libs = ('com.android.support.',)
libres = os.path.join(out, 'lib-res')
gen = os.path.join(out, 'r-java')
shutil.rmtree(libres, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)

# aapt2's macros: aapt has none, so each @macro/ use gets the macro's value.
macros = {}
for d, _, fs in os.walk(aars):
    for f in fs:
        if f.endswith('.xml') and os.path.basename(d).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

def sanitize(text):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = text.replace('="@id/', '="@+id/')
    text = re.sub(r'<macro\b[^>]*/>', '', text)
    text = re.sub(r'<macro\b.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'<dimen (name="[^"]+")>(\d+%)</dimen>', r'<item type="dimen" format="fraction" \1>\2</item>', text)
    text = re.sub(r'<dimen (name="[^"]+")>(\d+)</dimen>', r'<item type="dimen" format="integer" \1>\2</item>', text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', '', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '', text)
    return text

libs = []
for name in sorted(os.listdir(aars)):
    lib = os.path.join(aars, name)
    manifest = os.path.join(lib, 'AndroidManifest.xml')
    if not os.path.exists(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not package:
        continue
    libs.append((name, package.group(1), lib))
    res = os.path.join(lib, 'res')
    if name.startswith(skip_libs) or not os.path.isdir(res) or not os.listdir(res):
        continue
    for dirpath, _, files in os.walk(res):
        sub = os.path.relpath(dirpath, res)
        level = re.search(r'-v(\d+)', sub)
        if level and int(level.group(1)) > 29:
            continue
        target = os.path.join(libres, name, sub)
        os.makedirs(target, exist_ok=True)
        for f in files:
            src = os.path.join(dirpath, f)
            if f.endswith('.xml'):
                with open(os.path.join(target, f), 'w', encoding='utf-8') as w:
                    w.write(sanitize(open(src, encoding='utf-8').read()))
            else:
                shutil.copy(src, target)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(root, 'src/main/AndroidManifest.xml'), '-I', framework,
       '-J', gen, '-F', os.path.join(out, 'resources.ap_'), '-S', os.path.join(root, 'src/main/res')]
for name in sorted(os.listdir(libres)) if os.path.isdir(libres) else []:
    cmd += ['-S', os.path.join(libres, name)]
cmd += ['--extra-packages', 'app:com.syvinor.shake']
if subprocess.run(cmd).returncode:
    sys.exit('aapt failed')

# The ids that aapt gave, by type and name.
main_r = open(os.path.join(gen, 'org/jalmeza/android/R.java'), encoding='utf-8').read()
ids, arrays, current = {}, {}, None
for line in main_r.splitlines():
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        current = m.group(1)
        continue
    m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m:
        ids[(current, m.group(1))] = m.group(2)
        continue
    m = re.match(r'\s*public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};', line, re.S)
    if m:
        arrays[m.group(1)] = m.group(2)
# aapt writes int[] initialisers over several lines
for m in re.finditer(r'public static final int\[\] (\w+)\s*=\s*\{([^}]*)\};', main_r):
    arrays[m.group(1)] = ' '.join(m.group(2).split())

done = {'org.jalmeza.android', 'app', 'com.syvinor.shake'}
for name, package, lib in libs:
    if package in done:
        continue
    rtxt = os.path.join(lib, 'R.txt')
    if not os.path.exists(rtxt):
        continue
    done.add(package)
    types = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) < 4:
            continue
        kind, rtype, rname, value = parts
        if kind == 'int[]':
            value = '{ ' + (arrays.get(rname) or value.strip().strip('{}').strip()) + ' }'
            types.setdefault(rtype, []).append(f'    public static int[] {rname} = {value};')
        else:
            value = ids.get((rtype, rname), value.strip())
            types.setdefault(rtype, []).append(f'    public static int {rname} = {value};')
    path = os.path.join(gen, package.replace('.', '/'))
    os.makedirs(path, exist_ok=True)
    with open(os.path.join(path, 'R.java'), 'w', encoding='utf-8') as w:
        w.write(f'/* Made by build/app/gen-r.py from {name}/R.txt. */\npackage {package};\n\npublic final class R {{\n')
        for rtype, fields in types.items():
            w.write(f'  public static final class {rtype} {{\n  ' + '\n  '.join(fields) + '\n  }\n')
        w.write('}\n')
