#!/usr/bin/env python3
"""Lays out target/src as links to the files of src/main/java that the build compiles: all but
those that build/excluded.txt names (a file, or a folder ending in /), whose reasons README's
"Kept out of the build" gives. The files themselves stay where they stand.
Usage: link-sources.py ROOT OUT
"""
import os, shutil, sys

root, out = sys.argv[1:3]
src = os.path.join(root, 'src/main/java')
excluded = [line.split('#')[0].strip() for line in open(os.path.join(root, 'build/excluded.txt'))]
excluded = [e for e in excluded if e]
files = set(e for e in excluded if not e.endswith('/'))
folders = tuple(e for e in excluded if e.endswith('/'))
shutil.rmtree(out, ignore_errors=True)
for dirpath, _, names in os.walk(src):
    for name in names:
        path = os.path.relpath(os.path.join(dirpath, name), src)
        if path in files or path.startswith(folders) or not name.endswith(('.kt', '.java')):
            continue
        target = os.path.join(out, path)
        os.makedirs(os.path.dirname(target), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(src, path)), target)
