#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin at generate-sources, from the root).

1. Unpacks every AAR of target/aar: its classes.jar and libs/*.jar into target/classes (META-INF/*.kotlin_module
   kept), its res/ into target/aar-res/NAME, rewritten where Debian's aapt v1 cannot read it.
2. Copies src/main/java, less the files named in leftout.txt, into target/app-src (the compiled sources).
3. Runs aapt over src/main/res and the AAR resources against Debian's framework-res.apk: R.java for the app's
   package, target/resources.ap_ and target/r/R.txt.
4. Writes an R class for each library package, with every field that the library's own R.txt names.
5. Writes com/android/tools/test_config.properties, which tells Robolectric where the manifest and resources are.
6. Compiles the stand-in for SQLCipher's native library (stubs/native) into target/native.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')


def read(p):
    with open(p, encoding='utf-8') as f:
        return f.read()


APP_PACKAGE = re.search(r'package="([^"]+)"', read(MANIFEST)).group(1)


def write(p, s):
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, 'w', encoding='utf-8') as f:
        f.write(s)


def framework_names():
    """Resource names (type/name) that framework-res.apk defines."""
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(m.group(1) + '/' + m.group(2) for m in re.finditer(r' android:(\w+)/(\w+):', out))


def android_attr_ids(android_jar):
    """android.R.attr of the API that Robolectric runs: name -> id."""
    out = subprocess.run(['javap', '-constants', '-cp', android_jar, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {m.group(1): int(m.group(2)) for m in re.finditer(r'int (\w+) = (-?\d+);', out)}


def rewrite_res(res, known):
    """Rewrites an AAR's res/ in place into what aapt v1 and an API 29 framework take."""
    macros = {}
    for d in os.listdir(res):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(res, d)):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', read(os.path.join(res, d, f))):
                    macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        macros = {k: macros.get(v[7:], v) if v.startswith('@macro/') else v for k, v in macros.items()}

    def unknown_android(kind, name):
        return kind + '/' + name not in known

    def fix_ref(m):
        kind, name = m.group(1), m.group(2)
        if not unknown_android(kind, name):
            return m.group(0)
        return '#ff808080' if kind == 'color' else '@null'

    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith('.xml'):
                continue
            s = orig = read(p)
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            s = re.sub(r'@android:(\w+)/(\w+)', fix_ref, s)
            if d.startswith('values'):
                s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
                s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
                s = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', s)
                s = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                           lambda m: '' if unknown_android('attr', m.group(1)) else m.group(0), s)
                s = re.sub(r'\s*<item name="android:(\w+)"[^>]*/>',
                           lambda m: '' if unknown_android('attr', m.group(1)) else m.group(0), s)

                def styleable(m):
                    seen, body = set(), []
                    for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
                        t = a.group(0)
                        n = re.search(r'name="([^"]+)"', t).group(1)
                        if n in seen or (n.startswith('android:') and unknown_android('attr', n[8:])):
                            continue
                        seen.add(n)
                        if n.startswith('android:'):
                            t = re.sub(r'\s+format="[^"]*"', '', t)
                        body.append(t)
                    return m.group(1) + '\n'.join(body) + '</declare-styleable>'
                s = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, s, flags=re.S)
            else:
                s = s.replace('"@id/', '"@+id/')
                s = re.sub(r'\s+android:(\w+)="[^"]*"',
                           lambda m: '' if unknown_android('attr', m.group(1)) else m.group(0), s)
            if s != orig:
                write(p, s)


def unpack_aars(known):
    aar_dir = os.path.join(T, 'aar')
    libs = []
    for f in sorted(os.listdir(aar_dir)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        out = os.path.join(T, 'aar-res', name)
        stamp = out + '.done'
        with zipfile.ZipFile(os.path.join(aar_dir, f)) as z:
            names = z.namelist()
            if not os.path.exists(stamp):
                for n in names:
                    if n.endswith('.jar') and (n == 'classes.jar' or n.startswith('libs/')):
                        with zipfile.ZipFile(z.open(n)) as j:
                            for e in j.namelist():
                                if e.endswith('/') or (e.startswith('META-INF/') and not e.endswith('.kotlin_module')):
                                    continue
                                j.extract(e, os.path.join(T, 'classes'))
                shutil.rmtree(out, ignore_errors=True)
                os.makedirs(out)
                for n in names:
                    if (n.startswith('res/') and not n.endswith('/')) or n in ('R.txt', 'AndroidManifest.xml'):
                        z.extract(n, out)
                if os.path.isdir(os.path.join(out, 'res')):
                    rewrite_res(os.path.join(out, 'res'), known)
                open(stamp, 'w').close()
        pkg = re.search(r'package="([^"]+)"', read(os.path.join(out, 'AndroidManifest.xml'))).group(1)
        libs.append((name, pkg, out))
    return libs


def left_out():
    """leftout.txt: one file a line (relative to src/main/java), a reason after ' # '; lines starting with # are notes."""
    out = set()
    for line in read(os.path.join(ROOT, 'leftout.txt')).splitlines():
        line = line.split(' # ')[0].strip()
        if line and not line.startswith('#'):
            out.add(line)
    return out


def copy_sources():
    src, dst = os.path.join(ROOT, 'src/main/java'), os.path.join(T, 'app-src')
    skip, want = left_out(), set()
    for d, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel not in skip:
                want.add(rel)
    for d, _, fs in os.walk(dst):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), dst)
            if rel not in want:
                os.remove(os.path.join(d, f))
    for rel in want:
        a, b = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(b) or read(a) != read(b):
            os.makedirs(os.path.dirname(b), exist_ok=True)
            shutil.copyfile(a, b)


def parse_rtxt(path):
    """R.txt rows: (java type, resource type, name, value)."""
    rows = []
    for line in read(path).splitlines():
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line)
        if m:
            rows.append(m.groups())
    return rows


def library_r(libs, app_rows, attr_ids):
    ids = {(t, n): v for jt, t, n, v in app_rows if jt == 'int' and t != 'styleable'}
    by_pkg = {}
    for name, pkg, out in libs:
        p = os.path.join(out, 'R.txt')
        if pkg != APP_PACKAGE and os.path.exists(p):
            by_pkg.setdefault(pkg, []).extend(parse_rtxt(p))
    gen = os.path.join(T, 'generated-sources/r')
    for pkg, rows in by_pkg.items():
        classes, styleables = {}, {}
        for jt, t, n, v in rows:
            if jt == 'int[]':
                styleables[n] = []
            elif t == 'styleable':
                base = next((s for s in sorted(styleables, key=len, reverse=True) if n.startswith(s + '_')), None)
                if base:
                    styleables[base].append(n[len(base) + 1:])
            else:
                classes.setdefault(t, {})[n] = ids.get((t, n), '0')
        sty = classes.setdefault('styleable', {})
        for s, attrs in styleables.items():
            pairs = []
            for a in dict.fromkeys(attrs):
                if a.startswith('android_'):
                    v = attr_ids.get(a[8:])
                else:
                    v = ids.get(('attr', a))
                    v = int(v, 16) if v else None
                if v is not None:
                    pairs.append((v & 0xffffffff, a))
            pairs.sort()
            sty[s] = '{ ' + ', '.join('0x%08x' % v for v, _ in pairs) + ' }'
            for i, (_, a) in enumerate(pairs):
                sty[s + '_' + a] = str(i)
            for a in attrs:
                sty.setdefault(s + '_' + a, '-1')
        body = ['package %s;' % pkg, '', 'public final class R {']
        for t, fields in sorted(classes.items()):
            body.append('  public static final class %s {' % t)
            for n, v in sorted(fields.items()):
                jt = 'int[]' if v.startswith('{') else 'int'
                body.append('    public static final %s %s = %s;' % (jt, n, v))
            body.append('  }')
        body.append('}')
        write(os.path.join(gen, pkg.replace('.', '/'), 'R.java'), '\n'.join(body) + '\n')


def main():
    android_jar = sys.argv[1]
    known = framework_names()
    libs = unpack_aars(known)
    copy_sources()
    gen, rdir = os.path.join(T, 'generated-sources/r'), os.path.join(T, 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(rdir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-S', os.path.join(ROOT, 'src/main/res')]
    for _, _, out in libs:
        if os.path.isdir(os.path.join(out, 'res')):
            cmd += ['-S', os.path.join(out, 'res')]
    cmd += ['-J', gen, '--output-text-symbols', rdir, '-F', os.path.join(T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit('aapt failed')
    library_r(libs, parse_rtxt(os.path.join(rdir, 'R.txt')), android_attr_ids(android_jar))
    write(os.path.join(T, 'generated-test-resources/com/android/tools/test_config.properties'),
          'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
          % (MANIFEST, os.path.join(T, 'resources.ap_'), APP_PACKAGE))
    os.makedirs(os.path.join(T, 'native'), exist_ok=True)
    subprocess.run(['gcc', '-shared', '-fPIC', '-o', os.path.join(T, 'native/libsqlcipher.so'),
                    os.path.join(ROOT, 'stubs/native/sqlcipher.c')], check=True)


if __name__ == '__main__':
    main()
