#!/usr/bin/env python3
"""Adds to build/compile-includes.txt every file of src/main/java that has no error in the last
all-sources compile (target/all-sources.log, from build/all-sources.sh), then runs the normal
compile and drops the files that still fail (they lean on files that fail) until it passes.
usage: python3 build/grow-includes.py [--only PREFIX ...]   (PREFIX: folders under src/main/java)"""
import os, re, subprocess, sys

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
INC = os.path.join(ROOT, 'build', 'compile-includes.txt')
ERR = re.compile(r'^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))')
NUMBERED = re.compile(r'\.[2-9]\.(kt|java)$')


def failing(log):
    bad = set()
    for line in open(log, errors='replace'):
        m = ERR.match(line)
        if m and '/src-subset/' in m.group(1):
            bad.add(m.group(1).split('/src-subset/', 1)[1])
    return bad


only = sys.argv[sys.argv.index('--only') + 1:] if '--only' in sys.argv else None
bad = failing(os.path.join(ROOT, 'target', 'all-sources.log'))
current = [l.strip() for l in open(INC) if l.strip() and l.strip() != 'nothing-yet']
wanted = set(current)
src = os.path.join(ROOT, 'src', 'main', 'java')
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in bad or NUMBERED.search(rel) or not rel.endswith(('.kt', '.java')):
            continue
        if only is None or any(rel.startswith(p.rstrip('/') + '/') for p in only):
            wanted.add(rel)
while True:
    open(INC, 'w').write('\n'.join(sorted(wanted)) + '\n')
    log = os.path.join(ROOT, 'target', 'grow-includes.log')
    with open(log, 'w') as out:
        rc = subprocess.run(['mvn', '-B', 'compile'], cwd=ROOT, stdout=out, stderr=subprocess.STDOUT).returncode
    if rc == 0:
        break
    drop = failing(log) & wanted
    if not drop:
        sys.exit(f'compile fails outside the listed files: see {log}')
    wanted -= drop
    print(f'dropped {len(drop)}, {len(wanted)} left')
print(f'{len(wanted)} files in the build ({len(wanted) - len(current):+d})')
