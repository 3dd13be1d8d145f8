#!/usr/bin/env python3
"""Rewrites leftout.txt (run from the project's root): which files of src/main/java do not compile yet.

Starts from an empty list (or, with --keep, from the current one), compiles (mvn -o compile), moves every
file with an error onto the list and compiles again, until the build passes. A file on the list lacks something that is declared nowhere, or that
stands only in another listed file. Writes the first missing names (or the first error) as each file's reason.
"""
import re, subprocess, sys

HEADER = """# Files of src/main/java that the build leaves out (tools/android_build.py copies the rest into target/app-src).
# One file a line, relative to src/main/java; after ' # ' what the compiler could not resolve in it (a class,
# member or resource declared nowhere yet, or one that stands only in another file of this list), or its first
# error. tools/update_leftout.py rewrites this list; it only shrinks.
"""


def main():
    listed = {}
    for line in open('leftout.txt'):
        if line.strip() and not line.startswith('#'):
            path, _, why = line.rstrip('\n').partition(' # ')
            # With --keep the current list stays and only new failures are added; a second copy of a class
            # ("stands twice: ...") always stays out, since only one copy is built.
            if '--keep' in sys.argv or why.startswith('stands twice'):
                listed[path] = why
    open('leftout.txt', 'w').write(HEADER + ''.join('%s # %s\n' % kv for kv in sorted(listed.items())))
    for _ in range(60):
        r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
        log = r.stdout + r.stderr
        if r.returncode == 0:
            break
        errs = {}
        for m in re.finditer(r'\[ERROR\] (?:file://)?\S*?/target/app-src/([^:\s]+?)(?::\[?\d+[,:]\d+\]?)? (.*)', log):
            errs.setdefault(m.group(1), []).append(m.group(2).strip())
        if not errs:
            sys.stdout.write(log[-4000:])
            sys.exit('the build fails outside the sources')
        for path, msgs in errs.items():
            names = []
            for e in msgs:
                u = re.match(r"Unresolved reference '([^']+)'", e)
                if u and u.group(1) not in names:
                    names.append(u.group(1))
            listed[path] = ('missing ' + ', '.join(names[:4]) + (' ...' if len(names) > 4 else '')) if names \
                else msgs[0].replace(' # ', ' ')[:140]
        with open('leftout.txt', 'w') as f:
            f.write(HEADER + ''.join('%s # %s\n' % kv for kv in sorted(listed.items())))
        print('%d files left out' % len(listed), flush=True)
    print('compiles; %d files left out' % len(listed))


if __name__ == '__main__':
    main()
