#!/usr/bin/env python3
"""Lays out target/src as links to the files of src/main/java that the build compiles: all but
those that README's "Kept out of the build" names (its lines "- `src/main/java/PATH`: reason";
a PATH ending in / is a whole folder). The files themselves stay where they stand.
Usage: link-sources.py ROOT OUT
"""
import os, re, shutil, sys

root, out = sys.argv[1:3]
src = os.path.join(root, 'src/main/java')
readme = open(os.path.join(root, 'README.md'), encoding='utf-8').read()
section = readme.split('\n## Kept out of the build\n', 1)[1].split('\n## ', 1)[0]
excluded = re.findall(r'^- `src/main/java/([^`]+)`', section, re.M)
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
