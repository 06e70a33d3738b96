#!/usr/bin/env python3
"""Build step: takes the AARs that Maven copied into target/aar apart. Their classes go into
target/classes; their res (rewritten where Debian's aapt v1 refuses aapt2-only syntax) is linked with
src/main/res by aapt into the R classes (target/generated-sources/r) and target/resources.ap_, which
Robolectric reads through src/test/resources/com/android/tools/test_config.properties."""
import glob, os, re, shutil, subprocess, sys, zipfile

target = sys.argv[1]
base = os.path.dirname(target)
framework = '/usr/share/android-framework-res/framework-res.apk'
gen = os.path.join(target, 'generated-sources', 'r')
res_out = os.path.join(target, 'aar-res')
classes = os.path.join(target, 'classes')


def fix_values(text, macros):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    # a styleable that names the same attribute twice
    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            key = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if key and key.group(1) in seen:
                continue
            if key:
                seen.add(key.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable[\s\S]*?</declare-styleable>', dedupe, text)
    # attributes newer than the framework-res.apk aapt links against
    text = re.sub(r'<attr format="\w+" name="(android:\w+)"', r'<attr name="\1"', text)
    text = re.sub(r'\s*android:lStar="[^"]*"', '', text)
    return re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)


packages, res_dirs = [], []
shutil.rmtree(res_out, ignore_errors=True)
for archive in sorted(glob.glob(os.path.join(target, 'aar', '*.aar'))):
    name = os.path.basename(archive)[:-4]
    aar = os.path.join(target, 'aar', name)
    if not os.path.isdir(aar):
        with zipfile.ZipFile(archive) as z:
            z.extractall(aar)
    for jar in [os.path.join(aar, 'classes.jar')] + glob.glob(os.path.join(aar, 'libs', '*.jar')):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith('.class')])
    res = os.path.join(aar, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    out = os.path.join(res_out, name)
    shutil.copytree(res, out)
    for d in glob.glob(os.path.join(out, '*-v3[0-9]*')):
        shutil.rmtree(d)  # API 30+ resources: the framework-res.apk here is API 29
    files = glob.glob(os.path.join(out, '*', '*.xml'))
    macros = {}
    for f in files:
        for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[k] = v.strip()
    for f in files:
        text = open(f, encoding='utf-8').read()
        if '/layout' in f:
            text = text.replace('"@id/', '"@+id/')
        open(f, 'w', encoding='utf-8').write(fix_values(text, macros))
    res_dirs.append(out)

os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')]
for d in res_dirs:
    cmd += ['-S', d]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
cmd += ['-I', framework, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
        '--extra-packages', ':'.join(packages)]
code = subprocess.run(cmd).returncode
if code:
    sys.exit(code)

# android:lStar (API 31) is unknown to the framework-res.apk above, so aapt left it out of core's
# ColorStateListItem; core's code reads R.styleable.ColorStateListItem_android_lStar: put it back with
# the framework's id, keeping the array sorted.
LSTAR = 0x01010647
for path in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
    text = open(path, encoding='utf-8').read()
    m = re.search(r'(int\[\] ColorStateListItem = \{)([^}]*)\}', text)
    if not m or 'ColorStateListItem_android_lStar' in text:
        continue
    ids = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(2))]
    pos = sum(1 for v in ids if v < LSTAR)
    ids.insert(pos, LSTAR)
    text = text[:m.start()] + m.group(1) + ', '.join('0x%08x' % v for v in ids) + '}' + text[m.end():]
    text = re.sub(r'(ColorStateListItem_\w+ = )(\d+);',
                  lambda k: k.group(1) + str(int(k.group(2)) + (int(k.group(2)) >= pos)) + ';', text)
    text = text.replace('public static final int ColorStateListItem_android_alpha',
                        'public static final int ColorStateListItem_android_lStar = %d;\n'
                        '        public static final int ColorStateListItem_android_alpha' % pos, 1)
    open(path, 'w', encoding='utf-8').write(text)
